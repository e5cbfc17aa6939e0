/*
 * Models a shipping address with seven string fields, built either through the constructor or from
 * a JSON object through from. It is Serializable, so a whole address can travel in an Intent
 * extra. Every field, is_default included, stays text, so callers compare values as strings.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义收货地址
 */
public class Adress implements Serializable {

    private String id;         //id
    private String name;       //收货人姓名
    private String phone;      //收货人手机号
    private String sex;        //性别,男或女
    private String area;       //所在地区(省市区)
    private String address;    //详细地址
    private String is_default; //默认地址,是为1,否为0

    public Adress() {
    }

    public Adress(String id, String name, String phone, String sex, String area, String address, String is_default) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.area = area;
        this.address = address;
        this.is_default = is_default;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Adress from(JSONObject o) throws JSONException {
        // Reads the seven keys under the same names as the fields, in constructor order: id, name,
        // phone, sex, area, address, is_default. getString throws JSONException when a key is
        // absent and turns non-string values into text, so a numeric id of 12 becomes "12".
        return new Adress(o.getString("id"), o.getString("name"), o.getString("phone"), o.getString("sex"), o.getString("area"), o.getString("address"), o.getString("is_default"));
    }

    @Override
    public String toString() {
        return "Adress{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", is_default='" + is_default + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returned as text, so callers test it with equals("1") rather than as a boolean.
     */
    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
