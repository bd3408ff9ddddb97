/*
 * Binds reply JSON to TransCurrentCommissionOrderSerialResponse using the inherited fromJson;
 * malformed text produces null, so the caller checks the result before reading its fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentCommissionOrderSerialResponse;

public class TransCurrentCommissionOrderSerialParser extends TransResponseParser<TransCurrentCommissionOrderSerialResponse> {

	public TransCurrentCommissionOrderSerialParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransCurrentCommissionOrderSerialResponse parse() {
		return fromJson(TransCurrentCommissionOrderSerialResponse.class);
	}
}
