/*
 * Holds the fourteen String fields of one order. They are set by the full constructor or the
 * setters, read by the getters, and listed in declaration order by toString. Amounts, times and
 * the is_send flag stay as text, so nothing here checks or converts them. A static initializer
 * calls fixHelper.fixfunc once at class load, before the first constructor runs. Unlike Cart and
 * Course, this class does not implement Serializable.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

/**
 * 订单详情
 */
public class Order_Detail {

    /**
     * No field has a default value, so after the no-argument constructor every getter returns
     * null.
     */
    private String order_title;
    private String order_num;
    private String type;
    /**
     * Kept as a String, so any sum or comparison needs parsing by the caller. Null or non-numeric
     * text is stored exactly as given.
     */
    private String total;
    private String pay_at;
    private String name;
    private String exp_name;
    private String exp_phone;
    private String exp_address;
    private String material;
    /**
     * A single String despite the name; this class never splits or parses it.
     */
    private String material_list;
    /**
     * Any String is accepted, and null stays null, so readers should test it with equals on a
     * constant rather than calling a method on the field.
     */
    private String is_send;
    private String track_name;
    private String track_num;

    // 注册本地方法实现
    static {
        // Runs once, during class initialization. An exception thrown here makes the first use of
        // Order_Detail fail with ExceptionInInitializerError, and every later use fail with
        // NoClassDefFoundError.
        fixHelper.fixfunc(new int[]{3557, 1});
    }

    /**
     * Leaves all fourteen fields null; it is declared explicitly because the full constructor
     * would otherwise suppress the implicit one.
     */
    public Order_Detail() {
    }

    /**
     * All fourteen parameters are String and are assigned in declaration order. Transposing
     * neighbours such as order_title and order_num compiles and stores each value under the
     * other's name.
     */
    public Order_Detail(String order_title, String order_num, String type, String total, String pay_at, String name, String exp_name, String exp_phone, String exp_address, String material, String material_list, String is_send, String track_name, String track_num) {
        this.order_title = order_title;
        this.order_num = order_num;
        this.type = type;
        this.total = total;
        this.pay_at = pay_at;
        this.name = name;
        this.exp_name = exp_name;
        this.exp_phone = exp_phone;
        this.exp_address = exp_address;
        this.material = material;
        this.material_list = material_list;
        this.is_send = is_send;
        this.track_name = track_name;
        this.track_num = track_num;
    }

    /**
     * These accessors read or overwrite one field each, with no validation.
     */
    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getExp_phone() {
        return exp_phone;
    }

    public void setExp_phone(String exp_phone) {
        this.exp_phone = exp_phone;
    }

    public String getExp_address() {
        return exp_address;
    }

    public void setExp_address(String exp_address) {
        this.exp_address = exp_address;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMaterial_list() {
        return material_list;
    }

    public void setMaterial_list(String material_list) {
        this.material_list = material_list;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getTrack_name() {
        return track_name;
    }

    public void setTrack_name(String track_name) {
        this.track_name = track_name;
    }

    public String getTrack_num() {
        return track_num;
    }

    public void setTrack_num(String track_num) {
        this.track_num = track_num;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so null appears as 'null' and an empty string
        // as ''.
        return "Order_Detail{" +
                "order_title='" + order_title + '\'' +
                ", order_num='" + order_num + '\'' +
                ", type='" + type + '\'' +
                ", total='" + total + '\'' +
                ", pay_at='" + pay_at + '\'' +
                ", name='" + name + '\'' +
                ", exp_name='" + exp_name + '\'' +
                ", exp_phone='" + exp_phone + '\'' +
                ", exp_address='" + exp_address + '\'' +
                ", material='" + material + '\'' +
                ", material_list='" + material_list + '\'' +
                ", is_send='" + is_send + '\'' +
                ", track_name='" + track_name + '\'' +
                ", track_num='" + track_num + '\'' +
                '}';
    }
}
