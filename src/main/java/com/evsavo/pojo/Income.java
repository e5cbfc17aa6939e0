/*
 * Holds one income record, made up of the course title, the buyer's nickname, the amount and the
 * time, all as strings. Records come from a JSON object whose keys match the field names or from
 * the constructor. The class is not Serializable.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义收益明细
 */
public class Income {

    private String id;       //id
    private String title;    //课程标题
    private String nickname; //购买人昵称
    /**
     * The amount is text as received, so summing records needs parsing, for example with new
     * BigDecimal(money); adding the strings would concatenate them.
     */
    private String money;    //收益金额
    private String time;     //收益时间

    public Income() {
    }

    public Income(String id, String title, String nickname, String money, String time) {
        this.id = id;
        this.title = title;
        this.nickname = nickname;
        this.money = money;
        this.time = time;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Income from(JSONObject o) throws JSONException {
        // Each of the five keys must exist, otherwise getString throws JSONException and the
        // record is not built.
        return new Income(o.getString("id"), o.getString("title"), o.getString("nickname"), o.getString("money"), o.getString("time"));
    }

    @Override
    public String toString() {
        return "Income{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", nickname='" + nickname + '\'' +
                ", money='" + money + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
