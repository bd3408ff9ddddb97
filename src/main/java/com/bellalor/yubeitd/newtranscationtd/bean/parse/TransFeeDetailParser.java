/*
 * Converts reply JSON to TransFeeDetailResponse using the inherited Gson binding; unparseable text
 * makes parse return null to its caller.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransFeeDetailResponse;

public class TransFeeDetailParser extends TransResponseParser<TransFeeDetailResponse> {

	public TransFeeDetailParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransFeeDetailResponse parse() {
		return fromJson(TransFeeDetailResponse.class);
	}
}
