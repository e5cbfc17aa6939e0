/*
 * Pairs a category id with a display name in a plain mutable holder with no JSON factory or
 * serialization.
 */
package com.evsavo.pojo;

/**
 * 定义课程大学
 */
public class Categories {

    private String id;   //id
    private String name; //大学名称

    public Categories() {
    }

    public Categories(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Categories{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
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
}
