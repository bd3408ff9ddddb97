/*
 * Write-only request body: both fields have setters and no getters, so nothing here can read them
 * back.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of integral/rule/addIntegral.
 */
public class IntegralAddRequestBody {
	private String userId;
	private String businessCode;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
}
