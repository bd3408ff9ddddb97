/*
 * Holds one channel entry: its code, description, statistics position, account, key and app-store
 * package. Only code, position and marketPackage can be read back.
 */
package com.bellalor.yubeitd.statistics.bean;

/** One <channel> of the channel XML: its code (the app channel), statistics position and app-store package. */
public class ChannelDataBean {
	private String code;
	private String des;
	private String position;
	private String account;
	private String key;
	private String marketPackage;

	public String getCode() {
		return code;
	}

	public String getPosition() {
		return position;
	}

	public String getMarketPackage() {
		return marketPackage;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMarketPackage(String marketPackage) {
		this.marketPackage = marketPackage;
	}
}
