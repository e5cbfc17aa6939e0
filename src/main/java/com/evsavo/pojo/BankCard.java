/*
 * Models a bank card with six string fields, filled from the constructor or from a JSON object. It
 * is Serializable, which lets the withdrawal card picker return a whole card inside an Intent
 * extra. cname and pnum have no getters, so outside code sees them only through toString.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义银行卡
 */
public class BankCard implements Serializable {

    private String id;    //id
    private String name;  //持卡人姓名
    private String cnum;  //卡号
    private String bname; //银行名称
    private String cname; //开户行
    private String pnum;  //预留手机号

    public BankCard() {
    }

    public BankCard(String id, String name, String cnum, String bname, String cname, String pnum) {
        this.id = id;
        this.name = name;
        this.cnum = cnum;
        this.bname = bname;
        this.cname = cname;
        this.pnum = pnum;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static BankCard from(JSONObject o) throws JSONException {
        // Key names match field names, and the constructor order is id, name, cnum, bname, cname,
        // pnum. Any missing key throws JSONException, so no card is built from a partial object.
        return new BankCard(o.getString("id"), o.getString("name"), o.getString("cnum"), o.getString("bname"), o.getString("cname"), o.getString("pnum"));
    }

    @Override
    public String toString() {
        return "BankCard{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cnum='" + cnum + '\'' +
                ", bname='" + bname + '\'' +
                ", cname='" + cname + '\'' +
                ", pnum='" + pnum + '\'' +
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

    public String getCnum() {
        return cnum;
    }

    public String getBname() {
        return bname;
    }
}
