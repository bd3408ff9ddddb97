/*
 * Records one consultation: ids for the call and the agent, the agent's name and avatar address,
 * the request type, request and response times, two ratings, a comment and a status code. Each
 * value has a plain getter and setter and is stored unchanged; times and ratings stay as strings,
 * and req_type and status stay as raw ints with no named values.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class CustomServiseModel implements Serializable {
	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 4389989108522163141L;
	/**
	 * 咨询标号
	 */
	private int call_id;

	public int getCall_id() {
		return call_id;
	}

	public void setCall_id(int call_id) {
		this.call_id = call_id;
	}

	/**
	 * 客服标号
	 */
	private int cc_userid;

	public int getCc_userid() {
		return cc_userid;
	}

	public void setCc_userid(int cc_userid) {
		this.cc_userid = cc_userid;
	}

	/**
	 * 客服姓名
	 */
	private String cc_name;

	public String getCc_name() {
		return cc_name;
	}

	public void setCc_name(String cc_name) {
		this.cc_name = cc_name;
	}

	/**
	 * 客服头像
	 */
	private String cc_avatar_url;

	public String getCc_avatar_url() {
		return cc_avatar_url;
	}

	public void setCc_avatar_url(String cc_avatar_url) {
		this.cc_avatar_url = cc_avatar_url;
	}

	/**
	 * 咨询方式
	 */
	private int req_type;

	/**
	 * The code attaches no meaning to particular req_type numbers; they pass through as received.
	 */
	public int getReq_type() {
		return req_type;
	}

	public void setReq_type(int req_type) {
		this.req_type = req_type;
	}

	/**
	 * 咨询请求时间
	 */
	private String req_time;

	public String getReq_time() {
		return req_time;
	}

	public void setReq_time(String req_time) {
		this.req_time = req_time;
	}

	/**
	 * 咨询接待时间
	 */
	private String resp_time;

	public String getResp_time() {
		return resp_time;
	}

	public void setResp_time(String resp_time) {
		this.resp_time = resp_time;
	}

	/**
	 * 服务态度评价
	 */
	private String attitude_star;

	/**
	 * Ratings are strings, not numbers, so comparing or averaging them needs parsing by the
	 * caller.
	 */
	public String getAttitude_star() {
		return attitude_star;
	}

	public void setAttitude_star(String attitude_star) {
		this.attitude_star = attitude_star;
	}

	/**
	 * 专业程度评价
	 */
	private String professional_star;

	public String getProfessional_star() {
		return professional_star;
	}

	public void setProfessional_star(String professional_star) {
		this.professional_star = professional_star;
	}

	/**
	 * 客户评价描述
	 */
	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * 当前咨询状态
	 */
	private int status;

	/**
	 * Like req_type, status is a bare int; a default-constructed instance holds 0 here.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Arguments are assigned in declaration order; several adjacent parameters share a type, so
	 * swapped ints or strings compile without error.
	 */
	public CustomServiseModel(int call_id, int cc_userid, String cc_name,
			String cc_avatar_url, int req_type, String req_time,
			String resp_time, String attitude_star, String professional_star,
			String comment, int status) {
		super();
		this.call_id = call_id;
		this.cc_userid = cc_userid;
		this.cc_name = cc_name;
		this.cc_avatar_url = cc_avatar_url;
		this.req_type = req_type;
		this.req_time = req_time;
		this.resp_time = resp_time;
		this.attitude_star = attitude_star;
		this.professional_star = professional_star;
		this.comment = comment;
		this.status = status;
	
	}

	/**
	 * Leaves every int field at 0 and every string null until the setters run.
	 */
	public CustomServiseModel() {
		super();
	}

	@Override
	public String toString() {
		return "CustomServiseModel [call_id=" + call_id + ", cc_userid="
				+ cc_userid + ", cc_name=" + cc_name + ", cc_avatar_url="
				+ cc_avatar_url + ", req_type=" + req_type + ", req_time="
				+ req_time + ", resp_time=" + resp_time + ", attitude_star="
				+ attitude_star + ", professional_star=" + professional_star
				+ ", comment=" + comment + ", status=" + status + "]";
	}
}
