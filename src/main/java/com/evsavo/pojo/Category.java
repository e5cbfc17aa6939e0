/*
 * Groups three classification lists, one each of Categories, Coursecates and Coursetypes, which
 * come in through the constructor or setters and go out as the same list objects. A static
 * initializer calls fixHelper.fixfunc once, when the class is first loaded and before any instance
 * exists.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

import java.util.List;

/**
 * 课程分类属性
 */
public class Category {

    private List<Categories> categories;          //课程大学
    private List<Coursecates> coursecates;        //课程专业
    private List<Coursetypes> coursetypes;        //课程类别

    // 注册本地方法实现
    static {
        // Runs exactly once, on first use of Category. If it throws, that first use fails with
        // ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
        fixHelper.fixfunc(new int[]{7729, 1});
    }

    public Category() {
    }

    public Category(List<Categories> categories, List<Coursecates> coursecates, List<Coursetypes> coursetypes) {
        // Keeps the caller's list references rather than copies, so later changes to those lists
        // show through the getters and through toString.
        this.categories = categories;
        this.coursecates = coursecates;
        this.coursetypes = coursetypes;
    }


    public List<Categories> getCategories() {
        return categories;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public List<Coursecates> getCoursecates() {
        return coursecates;
    }

    public void setCoursecates(List<Coursecates> coursecates) {
        this.coursecates = coursecates;
    }

    public List<Coursetypes> getCoursetypes() {
        return coursetypes;
    }

    public void setCoursetypes(List<Coursetypes> coursetypes) {
        this.coursetypes = coursetypes;
    }

    @Override
    public String toString() {
        // The lists are printed unquoted through their own toString; an empty list shows as [] and
        // an unset one as null.
        return "Category{" +
                "categories=" + categories +
                ", coursecates=" + coursecates +
                ", coursetypes=" + coursetypes +
                '}';
    }
}
