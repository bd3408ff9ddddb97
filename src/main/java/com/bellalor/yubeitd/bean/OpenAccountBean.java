/*
 * Carries the details of an opened trading account: account number, trade password, phone
 * password, Android and iOS software download URLs and a service hotline. All six are strings with
 * plain setters and getters. There is no toString, so printing an instance shows only Object's
 * default class name and hash.
 */
package com.bellalor.yubeitd.bean;

/**
 * 已开户信息集合的Bean
 *
 */
public class OpenAccountBean {
private String trade_account;//交易账号
private String trade_pwd;//交易密码
/**
 * The field name starts with a capital P while the accessors are getPhone_pwd and setPhone_pwd.
 * The setter can assign it without "this." because the lowercase parameter does not shadow it.
 */
private String Phone_pwd;//手机密码
private String trade_software_download_url_android;//Android端软件下载地址
private String trade_software_download_url_ios;//IOS端软件下载地址
private String service_phone_num;//客服热线电话
public void setTrade_account(String trade_account) {
	this.trade_account = trade_account;
}
public String getTrade_account() {
	return trade_account;
}
public void setService_phone_num(String service_phone_num) {
	this.service_phone_num = service_phone_num;
}
public String getService_phone_num() {
	return service_phone_num;
}
public void setTrade_software_download_url_ios(
		String trade_software_download_url_ios) {
	this.trade_software_download_url_ios = trade_software_download_url_ios;
}
public String getTrade_software_download_url_ios() {
	return trade_software_download_url_ios;
}
public void setTrade_software_download_url_android(
		String trade_software_download_url_android) {
	this.trade_software_download_url_android = trade_software_download_url_android;
}
public String getTrade_software_download_url_android() {
	return trade_software_download_url_android;
}
public String getTrade_pwd() {
	return trade_pwd;
}
public void setTrade_pwd(String trade_pwd) {
	this.trade_pwd = trade_pwd;
}
public String getPhone_pwd() {
	return Phone_pwd;
}
public void setPhone_pwd(String phone_pwd) {
	Phone_pwd = phone_pwd;
}

}
