/*
 * Holds one province: a settable name and its city list, which only the two-argument constructor
 * assigns; after the no-argument constructor getCityList returns null.
 */
package com.syroro.views.WheelView.model;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel {

    private String name;               //省名
    private List<CityModel> cityList;  //省下的市

    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
