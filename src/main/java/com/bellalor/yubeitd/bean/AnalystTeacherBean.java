/*
 * Holds one analyst's id, name, introduction and image address; there are only getters, so the
 * fields keep whatever deserialization put in them.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One analyst of characterLive/analystTeacherList (filled by Gson). */
public class AnalystTeacherBean implements Serializable {
	private static final long serialVersionUID = 4222061168449295017L;
	/**
	 * A boxed Integer, so a reply without an id leaves it null rather than 0, and unboxing it
	 * without a check throws.
	 */
	private Integer teacher_id;
	private String teacher_name;
	private String teacher_introduce;
	private String image_url;

	public Integer getTeacher_id() {
		return teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getTeacher_introduce() {
		return teacher_introduce;
	}

	public String getImage_url() {
		return image_url;
	}
}
