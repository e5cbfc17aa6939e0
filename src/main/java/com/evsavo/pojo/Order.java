/*
 * Holds one order: its code, status, prices, time and the list of courses in it. It implements
 * Serializable, so an order and its course list can be passed together in a Bundle. It has no JSON
 * factory, so it is filled through its constructor or setters.
 */
package com.evsavo.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 定义订单
 */
public class Order implements Serializable {

    private String id;            //id
    private String order_code;    //订单编号
    /**
     * The status is compared as text, "0", "1" or "2", not as an int.
     */
    private String type;          //订单状态,0未支付,1已支付,2已过期
    private String total;         //订单总价
    private String current_total; //实付金额
    private String time;          //下单时间
    /**
     * Serializing an Order also serializes this list, so the list and every element in it must be
     * Serializable or writing the order fails.
     */
    private List<Course> course;  //订单里的课程

    public Order() {
    }

    /**
     * The list reference is stored as given, so later changes made through the caller's list show
     * up in this order too.
     */
    public Order(String id, String order_code, String type, String total, String current_total, String time, List<Course> course) {
        this.id = id;
        this.order_code = order_code;
        this.type = type;
        this.total = total;
        this.current_total = current_total;
        this.time = time;
        this.course = course;
    }

    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", order_code='" + order_code + '\'' +
                ", type='" + type + '\'' +
                ", total='" + total + '\'' +
                ", current_total='" + current_total + '\'' +
                ", time='" + time + '\'' +
                ", course=" + course +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_code() {
        return order_code;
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

    public String getCurrent_total() {
        return current_total;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Course> getCourse() {
        // Returns the stored list itself, so callers that change it change the order's contents.
        return course;
    }
}
