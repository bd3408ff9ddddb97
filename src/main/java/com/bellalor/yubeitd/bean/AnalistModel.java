/*
 * Describes one analyst with a numeric id, a separate String teacher_id, an image URL, a name and
 * an introduction. Values come in through the five-argument constructor or the setters and leave
 * through the getters and toString.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * @Description:分析师model
 */
public class AnalistModel implements Serializable {

	private static final long serialVersionUID = -5018655876056733157L;
	/**
	 * The int id and the String teacher_id are stored apart, and neither is derived from the
	 * other.
	 */
	private int id;
	private String teacher_id;
	private String teacher_img_url;
	private String teacher_name;
	private String teacher_introduce;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTeacher_id() {
		return teacher_id;
	}
	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}
	public String getTeacher_img_url() {
		return teacher_img_url;
	}
	public void setTeacher_img_url(String teacher_img_url) {
		this.teacher_img_url = teacher_img_url;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public String getTeacher_introduce() {
		return teacher_introduce;
	}
	public void setTeacher_introduce(String teacher_introduce) {
		this.teacher_introduce = teacher_introduce;
	}
	/**
	 * Arguments are positional and the last four are Strings, so swapping two of them compiles
	 * silently; their order is teacher_id, teacher_img_url, teacher_name, teacher_introduce.
	 */
	public AnalistModel(int id, String teacher_id, String teacher_img_url,
			String teacher_name, String teacher_introduce) {
		super();
		this.id = id;
		this.teacher_id = teacher_id;
		this.teacher_img_url = teacher_img_url;
		this.teacher_name = teacher_name;
		this.teacher_introduce = teacher_introduce;
	}
	public AnalistModel() {
		super();
	}
	@Override
	public String toString() {
		return "AnalistModel [id=" + id + ", teacher_id=" + teacher_id
				+ ", teacher_img_url=" + teacher_img_url + ", teacher_name="
				+ teacher_name + ", teacher_introduce=" + teacher_introduce
				+ "]";
	}
	
	
}
