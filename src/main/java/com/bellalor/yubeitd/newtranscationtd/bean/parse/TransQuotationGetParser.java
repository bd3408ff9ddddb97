/*
 * Binds reply JSON to TransQuotationGetResponse using the inherited fromJson; a caught Gson syntax
 * error is printed and null is returned instead.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationGetResponse;

public class TransQuotationGetParser extends TransResponseParser<TransQuotationGetResponse> {

	public TransQuotationGetParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransQuotationGetResponse parse() {
		return fromJson(TransQuotationGetResponse.class);
	}
}
