/*
 * Holds one course major as an id and a display name, both strings, with a toString for logging.
 * It has no JSON factory and is not Serializable, so it is filled through its constructor or
 * setters.
 */
package com.evsavo.pojo;

/**
 * 定义课程专业
 */
public class Coursecates {

    private String id;   //id
    private String name; //专业名称

    public Coursecates() {
    }

    public Coursecates(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Coursecates{" +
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
