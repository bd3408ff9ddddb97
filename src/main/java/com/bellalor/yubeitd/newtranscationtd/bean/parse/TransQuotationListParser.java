/*
 * Converts reply JSON into TransQuotationListResponse through the shared Gson binding, so
 * malformed text reaches the caller as a null result.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationListResponse;

public class TransQuotationListParser extends TransResponseParser<TransQuotationListResponse> {

	public TransQuotationListParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransQuotationListResponse parse() {
		return fromJson(TransQuotationListResponse.class);
	}
}
