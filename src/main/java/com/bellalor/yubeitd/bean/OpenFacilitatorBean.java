/*
 * Holds one member entry of a trading platform: its code, its name and the web address for opening
 * an account, all strings with plain accessors. OpenPlatformBean keeps a list of these.
 */
package com.bellalor.yubeitd.bean;

/**
 * 会员集合的bean
 *
 */
public class OpenFacilitatorBean {
private String member_code;//会员代码
private String member_name;//会员的名字
private String open_count_web_url;//开户网址
public void setOpen_count_web_url(String open_count_web_url) {
	this.open_count_web_url = open_count_web_url;
}
public String getOpen_count_web_url() {
	return open_count_web_url;
}
public void setMember_code(String member_code) {
	this.member_code = member_code;
}
public String getMember_code() {
	return member_code;
}
public void setMember_name(String member_name) {
	this.member_name = member_name;
}
public String getMember_name() {
	return member_name;
}

}
