/*
 * Adds a quotation-list body to the info inherited from TransResponseBean; body stays null until
 * setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransQuotationListResponse extends TransResponseBean {

	private TransResponseQuotationListBody body;

	public TransResponseQuotationListBody getBody() {
		return body;
	}

	public void setBody(TransResponseQuotationListBody body) {
		this.body = body;
	}	
	
}
