/*
 * Holds only a key, preset so that a new instance already carries a value before any setter call.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestQuotationListBody {
	
	private String key="onRecvDeferQuotation";
	

	public String getKey() {
		return key;
	}

	/**
	 * Replaces the preset key and accepts null.
	 */
	public void setKey(String key) {
		this.key = key;
	}



	
	

}
