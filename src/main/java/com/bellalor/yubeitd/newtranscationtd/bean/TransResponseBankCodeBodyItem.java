/*
 * Holds one bank entry made up of a code, an abbreviation and a name. Each setter stores its
 * argument unchecked, and each getter returns it, null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseBankCodeBodyItem {

	private String bankCode;
	private String bankAbbreviation;
	private String bankName;

	public void setBankCode(String bankCode){
		this.bankCode = bankCode;
	}
	public String getBankCode(){
		return this.bankCode;
	}
	public void setBankAbbreviation(String bankAbbreviation){
		this.bankAbbreviation = bankAbbreviation;
	}
	public String getBankAbbreviation(){
		return this.bankAbbreviation;
	}
	public void setBankName(String bankName){
		this.bankName = bankName;
	}
	public String getBankName(){
		return this.bankName;
	}

}
