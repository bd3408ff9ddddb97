/*
 * Exposes only the bank account that the user lookup returns.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of user/queryUser.
 */
public class TransResponseQueryUserBody {
	private String bankAccount;

	public String getBankAccount() {
		return bankAccount;
	}
}
