package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of gold/user/userAppAuthority.
 */
public class TransRequestUserAppAuthorityBody {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
