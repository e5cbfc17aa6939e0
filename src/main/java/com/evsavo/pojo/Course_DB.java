/*
 * Models a course offered for distribution: id, title, picture, price and commission, all as
 * strings. It is built from the constructor or from a JSON object. It is not Serializable, and the
 * course adapter passes only its id when opening the promotion editor.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义分销课程
 */
public class Course_DB {

    private String id;         //课程id
    private String title;      //课程标题
    private String picture;    //课程封面
    private String price;      //课程价格
    private String commission; //佣金

    public Course_DB() {
    }

    public Course_DB(String id, String title, String picture, String price, String commission) {
        this.id = id;
        this.title = title;
        this.picture = picture;
        this.price = price;
        this.commission = commission;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Course_DB from(JSONObject o) throws JSONException {
        // All five keys are read with getString in constructor order; a missing key throws
        // JSONException.
        return new Course_DB(o.getString("id"), o.getString("title"), o.getString("picture"), o.getString("price"), o.getString("commission"));
    }

    @Override
    public String toString() {
        return "Course_DB{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", price='" + price + '\'' +
                ", commission='" + commission + '\'' +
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

    /**
     * The course adapter hands this value straight to Glide as the image source.
     */
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommission() {
        // Returned as the raw string, which the course adapter shows after a fixed label with no
        // formatting.
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
