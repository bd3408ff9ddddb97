/*
 * Converts reply JSON into TransUserQueryResponse using the shared Gson binding, which returns
 * null when the text cannot be parsed.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransUserQueryResponse;

public class TransUserQueryParser extends TransResponseParser<TransUserQueryResponse> {

	public TransUserQueryParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransUserQueryResponse parse() {
		return fromJson(TransUserQueryResponse.class);
	}
}
