/*
 * Holds one promotion entry that links to a course by id and carries its title, promotion text,
 * picture and commission as strings. It is built from a JSON object with the same key names or
 * through its constructor. It implements Serializable, so it can be passed inside a Bundle.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义推广
 */
public class Goods implements Serializable {

    private String id;         //id
    /**
     * Only the course's id is kept here, not a course object, so showing course details needs a
     * separate lookup by this id.
     */
    private String course_id;  //推广的课程id
    private String title;      //课程标题
    private String content;    //推广文案
    private String picture;    //推广图片
    /**
     * The commission is a string; parse it before any arithmetic, because "3" + "2" concatenates
     * to "32".
     */
    private String commission; //佣金

    public Goods() {
    }

    /**
     * Arguments are stored in declaration order; all six are Strings, so an argument-order mistake
     * compiles silently.
     */
    public Goods(String id, String course_id, String title, String content, String picture, String commission) {
        this.id = id;
        this.course_id = course_id;
        this.title = title;
        this.content = content;
        this.picture = picture;
        this.commission = commission;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Goods from(JSONObject o) throws JSONException {
        // Reads the six keys in constructor order. Any missing key makes getString throw
        // JSONException, so the caller gets either a complete Goods or an exception.
        return new Goods(o.getString("id"), o.getString("course_id"), o.getString("title"), o.getString("content"), o.getString("picture"), o.getString("commission"));
    }

    @Override
    public String toString() {
        return "Goods{" +
                "id='" + id + '\'' +
                ", course_id='" + course_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", picture='" + picture + '\'' +
                ", commission='" + commission + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
