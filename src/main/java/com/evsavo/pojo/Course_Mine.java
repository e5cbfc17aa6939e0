/*
 * Mirrors Course field for field, except that period is a Period object rather than a String and
 * there is no instead_period. Data flows in through the full constructor or the setters and out
 * through the getters, with no validation or conversion. toString nests the Period's and the
 * teacher list's own toString output inside its result, so one call prints the whole object graph.
 * The Period and the teacher list are stored by reference, never copied.
 */
package com.evsavo.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的课程
 */
public class Course_Mine implements Serializable {

    /**
     * There are sixteen String fields plus one Period and one list of Teacher. All of them start
     * null after the no-argument constructor.
     */
    private String id;            //课程id
    private String title;         //课程标题
    private String picture;       //课程封面
    private String category_id;   //大学id
    private String coursecate_id; //专业id
    private String coursetype_id; //课程性质id
    private String desc;          //课程简介
    private String keywords;      //搜索关键词
    private String start;         //课程开始时间
    private String end;           //课程结束时间
    /**
     * A single Period object, not a list. It is printed through Period.toString.
     */
    private Period period;        //课程周期
    private String sale_limit;    //允许购买数量,0则不限制
    private String price;         //课程原价
    private String has_saled;     //购买数量
    private String mb_intro;      //课程子标题
    private String is_top;        //置顶课程,是为1,否为0
    private String period_type;   //课程日期类型
    /**
     * Shares the caller's list, so edits made to it after construction or after setCourse_teacher
     * show up here as well.
     */
    private List<Teacher> course_teacher;   //课程老师

    /**
     * Leaves period and course_teacher null as well as the Strings, so getPeriod() must be
     * null-checked before its fields are read.
     */
    public Course_Mine() {
    }

    /**
     * Takes eighteen arguments in field order. The Period argument is kept as the same instance,
     * so later calls to its setters change what getPeriod returns.
     */
    public Course_Mine(String id, String title, String picture, String category_id, String coursecate_id, String coursetype_id, String desc, String keywords, String start, String end, Period period, String sale_limit, String price, String has_saled, String mb_intro, String is_top, String period_type, List<Teacher> course_teacher) {
        this.id = id;
        this.title = title;
        this.picture = picture;
        this.category_id = category_id;
        this.coursecate_id = coursecate_id;
        this.coursetype_id = coursetype_id;
        this.desc = desc;
        this.keywords = keywords;
        this.start = start;
        this.end = end;
        this.period = period;
        this.sale_limit = sale_limit;
        this.price = price;
        this.has_saled = has_saled;
        this.mb_intro = mb_intro;
        this.is_top = is_top;
        this.period_type = period_type;
        this.course_teacher = course_teacher;
    }

    @Override
    public String toString() {
        // period is printed without quotes through Period's toString, giving nested output such as
        // period=Period{id='1', ...}; a missing period prints period=null.
        return "Course_Mine{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", category_id='" + category_id + '\'' +
                ", coursecate_id='" + coursecate_id + '\'' +
                ", coursetype_id='" + coursetype_id + '\'' +
                ", desc='" + desc + '\'' +
                ", keywords='" + keywords + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", period=" + period +
                ", sale_limit='" + sale_limit + '\'' +
                ", price='" + price + '\'' +
                ", has_saled='" + has_saled + '\'' +
                ", mb_intro='" + mb_intro + '\'' +
                ", is_top='" + is_top + '\'' +
                ", period_type='" + period_type + '\'' +
                ", course_teacher=" + course_teacher +
                '}';
    }

    /**
     * These accessors read or overwrite one field each, with no checks and no copying.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCoursecate_id() {
        return coursecate_id;
    }

    public void setCoursecate_id(String coursecate_id) {
        this.coursecate_id = coursecate_id;
    }

    public String getCoursetype_id() {
        return coursetype_id;
    }

    public void setCoursetype_id(String coursetype_id) {
        this.coursetype_id = coursetype_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returns the stored Period instance itself, or null if none was ever set.
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Replaces the reference. The previous Period object is not modified, and passing null clears
     * the field.
     */
    public void setPeriod(Period period) {
        this.period = period;
    }

    public String getSale_limit() {
        return sale_limit;
    }

    public void setSale_limit(String sale_limit) {
        this.sale_limit = sale_limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHas_saled() {
        return has_saled;
    }

    public void setHas_saled(String has_saled) {
        this.has_saled = has_saled;
    }

    public String getMb_intro() {
        return mb_intro;
    }

    public void setMb_intro(String mb_intro) {
        this.mb_intro = mb_intro;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getPeriod_type() {
        return period_type;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }

    /**
     * Hands back the same list object held by the field, so modifications made through it reach
     * this object.
     */
    public List<Teacher> getCourse_teacher() {
        return course_teacher;
    }

    public void setCourse_teacher(List<Teacher> course_teacher) {
        this.course_teacher = course_teacher;
    }
}
