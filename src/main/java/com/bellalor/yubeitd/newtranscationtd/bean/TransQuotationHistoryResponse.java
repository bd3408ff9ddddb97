/*
 * Adds a quotation-history body to the info inherited from TransResponseBean; body stays null
 * until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransQuotationHistoryResponse extends TransResponseBean {

	private TransResponseQuotationHistoryBody body;

	public TransResponseQuotationHistoryBody getBody() {
		return body;
	}

	public void setBody(TransResponseQuotationHistoryBody body) {
		this.body = body;
	}	
	
}
