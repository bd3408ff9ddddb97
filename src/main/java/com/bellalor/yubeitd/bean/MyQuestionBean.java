/*
 * Holds one question a user asked: who asked it, the question text and when, all as strings set
 * and read through plain accessors.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 我的提问bean
 *
 */
public class MyQuestionBean implements Serializable {
	/**
	 * A fixed value, so serialized copies stay compatible as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = -6360032153297439812L;
	
	private String user_name;//提问人
	private String question_content;//提问的问题
	private String time;//提问的时间
	
	
	
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getQuestion_content() {
		return question_content;
	}
	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
