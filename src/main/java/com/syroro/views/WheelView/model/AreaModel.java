/*
 * Holds one district entry: a settable name and a zip code that only the two-argument constructor
 * sets; the no-argument constructor leaves both null.
 */
package com.syroro.views.WheelView.model;

/**
 * 区县
 */
public class AreaModel {

    private String name;     //区县名
    private String zipcode;  //邮编

    public AreaModel() {
    }

    public AreaModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
