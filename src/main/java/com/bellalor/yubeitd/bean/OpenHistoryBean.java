/*
 * Records how far a user has got in opening an account: 0/1 flags for registration, account
 * opening and bank-card linking, plus OpenRigisterBean and OpenAccountBean details. Flags and
 * detail objects are set independently, so nothing here keeps a flag of 1 paired with a non-null
 * detail.
 */
package com.bellalor.yubeitd.bean;

/**
 * 开户历史bean
 *
 */
public class OpenHistoryBean {
/**
 * Defaults to 0 under the implicit constructor. Values other than 0 and 1 are stored unchecked.
 */
private int has_register;//是否注册（0未注册，1已注册）
private OpenRigisterBean  register_msg;
private int has_open_account;//是否开户（0未开户，1已开户）
private OpenAccountBean open_account_msg;
private int has_confirm_bank_card;//是否关联银行卡（0未关联，1已关联）

public void setHas_register(int has_register) {
	this.has_register = has_register;
}
public int getHas_register() {
	return has_register;
}
public void setRegister_msg(OpenRigisterBean register_msg) {
	this.register_msg = register_msg;
}
public OpenRigisterBean getRegister_msg() {
	return register_msg;
}
public void setHas_open_account(int has_open_account) {
	this.has_open_account = has_open_account;
}
public int getHas_open_account() {
	return has_open_account;
}
public void setOpen_account_msg(OpenAccountBean open_account_msg) {
	this.open_account_msg = open_account_msg;
}
public OpenAccountBean getOpen_account_msg() {
	return open_account_msg;
}
public void setHas_confirm_bank_card(int has_confirm_bank_card) {
	this.has_confirm_bank_card = has_confirm_bank_card;
}
public int getHas_confirm_bank_card() {
	return has_confirm_bank_card;
}

}
