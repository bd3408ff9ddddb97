/*
 * Wraps the MemberInfoModel entries from a user-list query in the single field data, which stays
 * null until it is set.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/** 
 *
 * 类描述：查询用户列表封装信息
 */ 
public class UserListBean implements Serializable {
	
	private static final long serialVersionUID = -7018297293001121608L;
	private List<MemberInfoModel> data;
	
	public List<MemberInfoModel> getData() {
		return data;
	}
	public void setData(List<MemberInfoModel> data) {
		this.data = data;
	}
	public UserListBean(List<MemberInfoModel> data) {
		super();
		this.data = data;
	}
	public UserListBean() {
		super();
	}
	@Override
	public String toString() {
		return "UserListBean [data=" + data + "]";
	}
	
}
