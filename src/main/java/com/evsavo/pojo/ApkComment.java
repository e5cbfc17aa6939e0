/*
 * Pairs an app-market display name with its package name in a plain holder with no JSON factory;
 * path can be set only through the constructor.
 */
package com.evsavo.pojo;

/**
 * 定义应用市场
 */
public class ApkComment {

    private String name; //应用市场名称
    private String path; //应用市场包名

    public ApkComment() {
    }

    public ApkComment(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public String toString() {
        return "ApkComment{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
