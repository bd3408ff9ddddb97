/*
 * Maps reply JSON onto TransBankCodeResponse through the inherited fromJson; an unparseable string
 * makes parse answer null to its caller.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransBankCodeResponse;

public class TransQueryBankCodeParser extends TransResponseParser<TransBankCodeResponse> {

	public TransQueryBankCodeParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransBankCodeResponse parse() {
		return fromJson(TransBankCodeResponse.class);
	}
}
