/*
 * Carries one text type filter, which is written through its setter and never read here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of generalQuery/fundRepertory.
 */
public class SpdbRequestFundRepertoryBody {
	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
