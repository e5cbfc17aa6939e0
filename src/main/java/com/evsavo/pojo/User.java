/*
 * Holds the signed-in user's basic profile: id, phone number, nickname, avatar and background
 * image, all strings. It is built by the constructor or through setters, and toString prints every
 * field, including the phone number.
 */
package com.evsavo.pojo;

/**
 * 定义用户
 */
public class User {

    private String id;       //id
    /**
     * Kept as a string so leading zeros or a plus sign survive, which a numeric type would drop.
     */
    private String phone;    //手机号
    private String nickname; //昵称
    private String headimg;  //头像
    private String bgimg;    //背景图

    public User() {
    }

    /**
     * All five parameters are Strings in field order, so the compiler cannot catch an argument
     * swap.
     */
    public User(String id, String phone, String nickname, String headimg, String bgimg) {
        this.id = id;
        this.phone = phone;
        this.nickname = nickname;
        this.headimg = headimg;
        this.bgimg = bgimg;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", bgimg='" + bgimg + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
