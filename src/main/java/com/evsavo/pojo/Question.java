/*
 * Holds one FAQ category: an id, a title and the list of questions under it. It is filled through
 * its constructor or setters and has no JSON factory; it is not Serializable.
 */
package com.evsavo.pojo;

import java.util.List;

/**
 * 定义常见问题分类
 */
public class Question {

    private String id;     //id
    private String title;  //分类名称
    /**
     * Stored and returned as the same list reference, so edits through getFaq() change this
     * category.
     */
    private List<Faq> faq; //分类下的问题

    public Question() {
    }

    public Question(String id, String title, List<Faq> faq) {
        this.id = id;
        this.title = title;
        this.faq = faq;
    }

    @Override
    public String toString() {
        return "Question{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", faq=" + faq +
                '}';
    }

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

    public List<Faq> getFaq() {
        return faq;
    }
}
