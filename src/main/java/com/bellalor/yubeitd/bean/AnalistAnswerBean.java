/*
 * Carries one answer from the analyst list: its text, its time and the answering teacher's id,
 * name, image URL and introduction, each with a getter and setter pair. The class declares no
 * constructor, so every field starts as null or 0 and must be set one by one.
 */
package com.bellalor.yubeitd.bean;

/**
 * @Description:分析师列表回答问题bean
 */
public class AnalistAnswerBean {

	private String answer_content;
	private String answer_teacher_ImgUrl;
	private String answer_teacher_Introduce;
	/**
	 * Kept as an int, unlike the String fields around it, so an id that was never set reads as 0.
	 */
	private int answer_teacher_id;
	private String answer_teacher_name;
	private String answer_time;

	public void setAnswer_teacher_name(String answer_teacher_name) {
		this.answer_teacher_name = answer_teacher_name;
	}

	public String getAnswer_teacher_name() {
		return answer_teacher_name;
	}

	public void setAnswer_time(String answer_time) {
		this.answer_time = answer_time;
	}

	public String getAnswer_time() {
		return answer_time;
	}

	public void setAnswer_teacher_Introduce(String answer_teacher_Introduce) {
		this.answer_teacher_Introduce = answer_teacher_Introduce;
	}

	public String getAnswer_teacher_Introduce() {
		return answer_teacher_Introduce;
	}

	public void setAnswer_teacher_id(int answer_teacher_id) {
		this.answer_teacher_id = answer_teacher_id;
	}

	public int getAnswer_teacher_id() {
		return answer_teacher_id;
	}

	public void setAnswer_content(String answer_content) {
		this.answer_content = answer_content;
	}

	public String getAnswer_content() {
		return answer_content;
	}

	public void setAnswer_teacher_ImgUrl(String answer_teacher_ImgUrl) {
		this.answer_teacher_ImgUrl = answer_teacher_ImgUrl;
	}

	public String getAnswer_teacher_ImgUrl() {
		return answer_teacher_ImgUrl;
	}
}
