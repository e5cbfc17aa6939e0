/*
 * Holds one course type as an id and a name, both strings, with a toString for logging. Like the
 * major class, it has no JSON factory and is not Serializable, so it is built through its
 * constructor or setters.
 */
package com.evsavo.pojo;

/**
 * 定义课程性质
 */
public class Coursetypes {

    private String id;   //id
    private String name; //课程性质名称

    public Coursetypes() {
    }

    public Coursetypes(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Coursetypes{" +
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
