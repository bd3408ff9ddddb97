/*
 * Records one past question of the user: its text, time, a photo URL, a numeric id and the linked
 * AnalistAnswerBean. It has only the implicit constructor and is not Serializable, so it is filled
 * field by field after creation.
 */
package com.bellalor.yubeitd.bean;

/**
 * 我问过的问题的历史
 *
 */
public class MyQuestionHistoryBean {
	
	private String question_content;
	
	private String question_time;
	
	private String photo_url;
	
	/**
	 * Null until setRelated_answer is called.
	 */
	private AnalistAnswerBean related_answer;
	
	private int question_id;

	public void setQuestion_time(String question_time) {
		this.question_time = question_time;
	}

	public String getQuestion_time() {
		return question_time;
	}

	public void setRelated_answer(AnalistAnswerBean related_answer) {
		this.related_answer = related_answer;
	}

	public AnalistAnswerBean getRelated_answer() {
		return related_answer;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getQuestion_id() {
		return question_id;
	}

}
