/*
 * Models a coupon with seven string fields, created from the constructor or from a JSON object,
 * and Serializable so it can go in Intent extras. The amount, minimum spend, validity bounds and
 * status are all text, so any comparison or arithmetic must parse them first.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义优惠券
 */
public class Coupon implements Serializable {

    private String id;     //id
    private String name;   //优惠券名称
    private String price;  //优惠金额
    private String full;   //满多少可用
    private String start;  //有效期开始时间
    private String end;    //有效期结束时间
    private String status; //状态,0未使用,1已使用,2已过期

    public Coupon() {
    }

    public Coupon(String id, String name, String price, String full, String start, String end, String status) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.full = full;
        this.start = start;
        this.end = end;
        this.status = status;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Coupon from(JSONObject o) throws JSONException {
        // Reads id, name, price, full, start, end and status in constructor order; a missing key
        // throws JSONException.
        return new Coupon(o.getString("id"), o.getString("name"), o.getString("price"), o.getString("full"), o.getString("start"), o.getString("end"), o.getString("status"));
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", full='" + full + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", status='" + status + '\'' +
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * full has no setter, so it keeps the value given at construction.
     */
    public String getFull() {
        return full;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStatus() {
        // Held as text, so compare it with equals against "0", "1" or "2" rather than numerically.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
