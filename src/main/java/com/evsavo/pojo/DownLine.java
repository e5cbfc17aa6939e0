/*
 * Holds one downline member: id, nickname, avatar, the time they joined and the income earned from
 * them, all as strings. Instances come from the constructor or from a JSON object with matching
 * keys, and the class is not Serializable.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义下线
 */
public class DownLine {

    private String id;       //下线id
    private String nickname; //下线昵称
    private String headimg;  //下线头像
    private String time;     //成为下线的时间
    /**
     * Income is text, so totals must parse it first; joining two incomes with + concatenates them,
     * for example "1.5" + "2" gives "1.52".
     */
    private String income;   //来自该下线的收益

    public DownLine() {
    }

    /**
     * Takes the five values in field order; all are Strings, so the compiler cannot catch a
     * swapped nickname and headimg.
     */
    public DownLine(String id, String nickname, String headimg, String time, String income) {
        this.id = id;
        this.nickname = nickname;
        this.headimg = headimg;
        this.time = time;
        this.income = income;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static DownLine from(JSONObject o) throws JSONException {
        // All five keys must be present, otherwise getString throws JSONException and no DownLine
        // is returned.
        return new DownLine(o.getString("id"), o.getString("nickname"), o.getString("headimg"), o.getString("time"), o.getString("income"));
    }

    @Override
    public String toString() {
        return "DownLine{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", time='" + time + '\'' +
                ", income='" + income + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
