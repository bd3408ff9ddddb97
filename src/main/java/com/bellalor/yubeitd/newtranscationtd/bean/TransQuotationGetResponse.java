/*
 * Adds a quotation-get body to the info inherited from TransResponseBean; body stays null until
 * setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransQuotationGetResponse extends TransResponseBean {

	private TransResponseQuotationGetBody body;

	public TransResponseQuotationGetBody getBody() {
		return body;
	}

	public void setBody(TransResponseQuotationGetBody body) {
		this.body = body;
	}	
	
}
