/*
 * Holds one course teacher: id, name, avatar, title and introduction, all strings. It implements
 * Serializable so a teacher can travel in a Bundle. Objects are built by the constructor or filled
 * through setters, and there is no JSON factory.
 */
package com.evsavo.pojo;

import java.io.Serializable;

/**
 * 定义课程老师
 */
public class Teacher implements Serializable {

    private String id;      //id
    private String name;    //老师姓名
    private String picture; //老师头像
    private String work;    //老师职称
    private String desc;    //老师简介

    public Teacher() {
    }

    /**
     * Takes the five values in field order; all are Strings, so swapping, for example, work and
     * desc still compiles.
     */
    public Teacher(String id, String name, String picture, String work, String desc) {
        this.id = id;
        this.name = name;
        this.picture = picture;
        this.work = work;
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Includes the full introduction text, so the output can be long when logged.
        return "Teacher{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", work='" + work + '\'' +
                ", desc='" + desc + '\'' +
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWork() {
        return work;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
