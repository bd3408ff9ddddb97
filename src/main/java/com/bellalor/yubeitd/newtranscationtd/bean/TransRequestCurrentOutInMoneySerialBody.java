/*
 * Carries the account, local serial number and access way for a money in/out serial query, plus a
 * TransPage for paging. Every field is null until it is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestCurrentOutInMoneySerialBody {

	private String account;
	private String localSerialNo;
	private String accessWay;
	/**
	 * Paging is held as a whole TransPage object, so the getter returns that same instance rather
	 * than a copy.
	 */
	private TransPage page;
	
	public TransPage getPage() {
		return page;
	}
	public void setPage(TransPage page) {
		this.page = page;
	}
	public String getLocalSerialNo() {
		return localSerialNo;
	}
	public void setLocalSerialNo(String localSerialNo) {
		this.localSerialNo = localSerialNo;
	}
	public String getAccessWay() {
		return accessWay;
	}
	public void setAccessWay(String accessWay) {
		this.accessWay = accessWay;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
}
