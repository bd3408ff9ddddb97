/*
 * Binds reply JSON to TransUserAppAuthorityResponse through the base class fromJson; a JSON syntax
 * error is printed and the parse result becomes null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransUserAppAuthorityResponse;

public class TransUserAppAuthorityParser extends TransResponseParser<TransUserAppAuthorityResponse> {

	public TransUserAppAuthorityParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransUserAppAuthorityResponse parse() {
		return fromJson(TransUserAppAuthorityResponse.class);
	}
}
