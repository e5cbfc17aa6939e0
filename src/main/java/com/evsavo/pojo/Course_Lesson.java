/*
 * Holds one course lesson as string fields, built either field by field or from a JSON object
 * whose keys match the field names. Getters and setters read or replace single fields afterwards.
 * Because it implements Serializable, a lesson can be written into a Bundle or an Intent extra.
 */
package com.evsavo.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 定义课程课时
 */
public class Course_Lesson implements Serializable {

    /**
     * Every field is a String, so numeric values such as the id, sort number and times arrive and
     * stay as text; callers parse them when they need numbers or comparisons.
     */
    private String id;           //课时id
    private String sort;         //第几讲
    private String course_id;    //课程id
    private String title;        //课时标题
    private String teacher_name; //授课老师
    private String start_time;   //开始时间
    private String end_time;     //结束时间
    /**
     * A string flag, so test it with "1".equals(has_record) rather than treating it as a boolean
     * or number.
     */
    private String has_record;   //有回放,是为1,否为0

    public Course_Lesson() {
    }

    /**
     * Arguments are stored in declaration order; since all eight are Strings, swapping two of them
     * still compiles but puts values in the wrong fields.
     */
    public Course_Lesson(String id, String sort, String course_id, String title, String teacher_name, String start_time, String end_time, String has_record) {
        this.id = id;
        this.sort = sort;
        this.course_id = course_id;
        this.title = title;
        this.teacher_name = teacher_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.has_record = has_record;
    }

    /**
     * 由接口返回的JSON对象构造,键名与字段名相同
     */
    public static Course_Lesson from(JSONObject o) throws JSONException {
        // The JSON keys are read in the constructor's argument order. getString throws
        // JSONException when any of the eight keys is missing, so one absent key fails the whole
        // lesson and no partial object is returned.
        return new Course_Lesson(o.getString("id"), o.getString("sort"), o.getString("course_id"), o.getString("title"), o.getString("teacher_name"), o.getString("start_time"), o.getString("end_time"), o.getString("has_record"));
    }

    @Override
    public String toString() {
        // Lists all eight fields in quotes. A null field prints as 'null', which looks the same as
        // the text "null".
        return "Course_Lesson{" +
                "id='" + id + '\'' +
                ", sort='" + sort + '\'' +
                ", course_id='" + course_id + '\'' +
                ", title='" + title + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_record='" + has_record + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHas_record() {
        return has_record;
    }

    public void setHas_record(String has_record) {
        this.has_record = has_record;
    }
}
