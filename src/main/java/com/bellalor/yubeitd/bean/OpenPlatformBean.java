/*
 * Describes one trading platform offered for account opening: its id, name, image URL, a usable
 * flag and the list of OpenFacilitatorBean members. Fields are set one at a time through setters,
 * since only the implicit constructor exists.
 */
package com.bellalor.yubeitd.bean;

import java.util.List;

/**
 * 开户平台平台Bean
 *
 */
public class OpenPlatformBean {
private int trade_platform_id;//交易平台编号
private String trade_platform_name;//交易平台名字
private String trade_platform_image_url; //交易平台图片地址
/**
 * Defaults to 0 under the implicit constructor. Values other than 0 and 1 are stored unchecked.
 */
private int trade_platform_usable;//是否可用（0不可用，1可用）
public void setTrade_platform_usable(int trade_platform_usable) {
	this.trade_platform_usable = trade_platform_usable;
}
public int getTrade_platform_usable() {
	return trade_platform_usable;
}
public void setTrade_platform_image_url(String trade_platform_image_url) {
	this.trade_platform_image_url = trade_platform_image_url;
}
public String getTrade_platform_image_url() {
	return trade_platform_image_url;
}
public void setTrade_platform_id(int trade_platform_id) {
	this.trade_platform_id = trade_platform_id;
}
public int getTrade_platform_id() {
	return trade_platform_id;
}
public void setTrade_platform_name(String trade_platform_name) {
	this.trade_platform_name = trade_platform_name;
}
public String getTrade_platform_name() {
	return trade_platform_name;
}
/**
 * An ordinary field despite being declared after the other accessors. It is null until
 * setMemberData runs.
 */
private List<OpenFacilitatorBean> memberData;//会员列表
public void setMemberData(List<OpenFacilitatorBean> memberData) {
	this.memberData = memberData;
}
public List<OpenFacilitatorBean> getMemberData() {
	return memberData;
}

}
