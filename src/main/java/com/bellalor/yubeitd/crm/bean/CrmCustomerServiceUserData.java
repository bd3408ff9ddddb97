/*
 * Mutable holder of one service user: five String fields, each with a plain getter and setter that
 * check nothing, so any of them may be null or empty as set.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 客服用户数据
 */
public class CrmCustomerServiceUserData {
	private String id;
	private String head;
	private String name;
	private String nickname;
	private String role;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
