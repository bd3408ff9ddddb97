/*
 * Holds one text-live entry: its live_id, the teacher's id, name, introduction and image URL, the
 * display time, the content text and a related MyQuestionBean. Values pass through the accessors
 * unchanged, with no validation or conversion.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * Title:WordLiveContentModel.java
 * 
 * @description:文字实况的内容
 */
public class WordLiveContentModel implements Serializable {

    /**
     * The explicit id keeps serialized entries compatible across compatible class changes;
     * changing it makes previously serialized entries fail to deserialize.
     */
    private static final long serialVersionUID = -8480826729827376944L;

    private int live_id;

    private String teacher_name;

    private String teacher_introduce;

    /**
     * Kept as text exactly as supplied; nothing here parses or formats it.
     */
    private String show_time;

    private int teacher_id;

    private String image_url;

    /**
     * Serializing an entry whose value here is non-null requires MyQuestionBean to be
     * Serializable, otherwise writing throws NotSerializableException.
     */
    private MyQuestionBean related_question;

    private String live_content;

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public int getLive_id() {
        return live_id;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_introduce(String teacher_introduce) {
        this.teacher_introduce = teacher_introduce;
    }

    public String getTeacher_introduce() {
        return teacher_introduce;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setRelated_question(MyQuestionBean related_question) {
        this.related_question = related_question;
    }

    public MyQuestionBean getRelated_question() {
        return related_question;
    }

    public void setLive_content(String live_content) {
        this.live_content = live_content;
    }

    public String getLive_content() {
        return live_content;
    }
}
