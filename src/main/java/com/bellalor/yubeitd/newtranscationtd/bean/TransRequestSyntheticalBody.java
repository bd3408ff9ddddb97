/*
 * Carries five balance figures as Strings: surplus, fund, storage, forward and delay. No
 * arithmetic or parsing happens here. surplus and fund share the same label but are separate
 * fields, and nothing links them.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestSyntheticalBody {

	private String surplus;	//资金账户余额
	private String fund; //资金账户余额
	private String storage; //现货仓单余额
	private String forward; //远期仓单余额
	/**
	 * Like the others, this is a String, so callers must parse it before doing any arithmetic.
	 */
	private String delay;//延期仓单金额
	
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public String getFund() {
		return fund;
	}
	public void setFund(String fund) {
		this.fund = fund;
	}
	public String getStorage() {
		return storage;
	}
	public void setStorage(String storage) {
		this.storage = storage;
	}
	public String getForward() {
		return forward;
	}
	public void setForward(String forward) {
		this.forward = forward;
	}
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
	}


}
