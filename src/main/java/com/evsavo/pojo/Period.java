/*
 * Holds one Period's data as eleven Strings, set through the full constructor or the setters and
 * read back through the getters. course_id and teacher_id are plain Strings, so this class keeps
 * no reference to a Course or teacher object itself. toString prints all eleven fields in order,
 * and that output is what appears inside a Course_Mine's toString. A static initializer calls
 * fixHelper.fixfunc once when the class is first loaded.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

/**
 * 课程课时
 */
public class Period {

    private String id;
    /**
     * Kept as a String, so ordering Periods by it compares text unless the caller parses it: "10"
     * sorts before "9" lexicographically.
     */
    private String sort;
    private String course_id;
    private String title;
    private String start_time;
    private String end_time;
    private String teacher_id;
    private String has_record;
    private String room_id;
    private String hostcode;
    private String teacher_url;

    // 注册本地方法实现
    static {
        // Executes once, during class initialization and before any Period is built. If it throws,
        // the first use of the class fails with ExceptionInInitializerError.
        fixHelper.fixfunc(new int[]{5845, 1});
    }

    /**
     * Leaves all eleven fields null until the setters fill them.
     */
    public Period() {
    }

    /**
     * Eleven String parameters are assigned in declaration order, so start_time and end_time, or
     * teacher_id and room_id, can be swapped without any compile error.
     */
    public Period(String id, String sort, String course_id, String title, String start_time, String end_time, String teacher_id, String has_record, String room_id, String hostcode, String teacher_url) {
        this.id = id;
        this.sort = sort;
        this.course_id = course_id;
        this.title = title;
        this.start_time = start_time;
        this.end_time = end_time;
        this.teacher_id = teacher_id;
        this.has_record = has_record;
        this.room_id = room_id;
        this.hostcode = hostcode;
        this.teacher_url = teacher_url;
    }

    @Override
    public String toString() {
        // Quotes every value. For example, a Period with only id "7" and sort "2" set starts
        // Period{id='7', sort='2', course_id='null', ...}.
        return "Period{" +
                "id='" + id + '\'' +
                ", sort='" + sort + '\'' +
                ", course_id='" + course_id + '\'' +
                ", title='" + title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", has_record='" + has_record + '\'' +
                ", room_id='" + room_id + '\'' +
                ", hostcode='" + hostcode + '\'' +
                ", teacher_url='" + teacher_url + '\'' +
                '}';
    }

    /**
     * This and the following accessors give direct field access with no checks; a setter given
     * null clears that field.
     */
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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getHas_record() {
        return has_record;
    }

    public void setHas_record(String has_record) {
        this.has_record = has_record;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getHostcode() {
        return hostcode;
    }

    public void setHostcode(String hostcode) {
        this.hostcode = hostcode;
    }

    public String getTeacher_url() {
        return teacher_url;
    }

    public void setTeacher_url(String teacher_url) {
        this.teacher_url = teacher_url;
    }
}
