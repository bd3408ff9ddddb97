/*
 * User lookup by account, certificate type and code, bank code and bank account, and an operation
 * type. TransRequestUserQueryBody has the same fields, except that mobile replaces account.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of user/queryUser.
 */
public class TransRequestQueryUserBody {
	private String account;
	private String certificateType;
	private String certificateCode;
	private String bankCode;
	private String bankAccount;
	/**
	 * Text; this class does not check its values.
	 */
	private String operationType;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}
