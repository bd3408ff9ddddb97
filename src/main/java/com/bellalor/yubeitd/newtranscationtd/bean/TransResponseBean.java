/*
 * Base class for response beans; subclasses inherit the info object through getInfo and setInfo.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseBean {

	private TransResponseInfo info;

	public TransResponseInfo getInfo() {
		return info;
	}

	public void setInfo(TransResponseInfo info) {
		this.info = info;
	}
	
}
