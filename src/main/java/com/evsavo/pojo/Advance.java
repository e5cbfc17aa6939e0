/*
 * Models one withdrawal record, with id, amount and time as strings and status as an int, built
 * from the constructor or from a JSON object. Unlike the card and address types, it is not
 * Serializable.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义提现记录
 */
public class Advance {

    private String id;    //id
    private String money; //提现金额
    private int status;   //提现状态,1审核中,2已完成
    private String time;  //提现时间

    public Advance() {
    }

    public Advance(String id, String money, int status, String time) {
        this.id = id;
        this.money = money;
        this.status = status;
        this.time = time;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Advance from(JSONObject o) throws JSONException {
        // status is read with getInt, which accepts a number or numeric string but throws
        // JSONException for other text or a missing key. The other three keys go through
        // getString.
        return new Advance(o.getString("id"), o.getString("money"), o.getInt("status"), o.getString("time"));
    }

    @Override
    public String toString() {
        return "Advance{" +
                "id='" + id + '\'' +
                ", money='" + money + '\'' +
                ", status=" + status +
                ", time='" + time + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
