/*
 * Models a course review with five string fields: id, reviewer nickname and avatar, content and
 * time, all stored as received. It can be built from the constructor or from a JSON object, and it
 * is Serializable, so it can travel through Intent extras.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义课程评价
 */
public class Comment implements Serializable {

    private String id;       //id
    private String nickname; //评价人昵称
    private String headimg;  //评价人头像
    private String content;  //评价内容
    private String time;     //评价时间

    public Comment() {
    }

    public Comment(String id, String nickname, String headimg, String content, String time) {
        this.id = id;
        this.nickname = nickname;
        this.headimg = headimg;
        this.content = content;
        this.time = time;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Comment from(JSONObject o) throws JSONException {
        // Every value goes through getString, so a missing key throws JSONException and numeric
        // values become text. The time stays a raw string for callers to format.
        return new Comment(o.getString("id"), o.getString("nickname"), o.getString("headimg"), o.getString("content"), o.getString("time"));
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
