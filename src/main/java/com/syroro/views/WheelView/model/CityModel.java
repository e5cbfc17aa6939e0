/*
 * Holds one city: a settable name and its district list, set only by the two-argument constructor;
 * after the no-argument constructor getDistrictList returns null.
 */
package com.syroro.views.WheelView.model;

import java.util.List;

/**
 * 市
 */
public class CityModel {

    private String name;                   //市名
    private List<AreaModel> districtList;  //市下的区县

    public CityModel() {
    }

    public CityModel(String name, List<AreaModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaModel> getDistrictList() {
        return districtList;
    }
}
