/*
 * Holds one question entry as three Strings, its id, faqcate_id and the question text, which are
 * filled by the constructor or the setters and printed by toString.
 */
package com.evsavo.pojo;

import java.io.Serializable;

/**
 * 定义常见问题
 */
public class Faq implements Serializable {

    private String id;            //id
    private String faqcate_id;    //分类id
    private String question;      //提问问题

    public Faq() { }

    /**
     * Arguments are stored in the given order; all three are String, so mixing up id and
     * faqcate_id compiles unnoticed.
     */
    public Faq(String id, String faqcate_id, String question) {
        this.id = id;
        this.faqcate_id = faqcate_id;
        this.question = question;
    }

    @Override
    public String toString() {
        // Each value is quoted. For example, new Faq("3", null, "") prints Faq{id='3',
        // faqcate_id='null', question=''}.
        return "Faq{" +
                "id='" + id + '\'' +
                ", faqcate_id='" + faqcate_id + '\'' +
                ", question='" + question + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaqcate_id() {
        return faqcate_id;
    }

    public void setFaqcate_id(String faqcate_id) {
        this.faqcate_id = faqcate_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
