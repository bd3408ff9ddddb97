/*
 * Maps reply JSON onto TransLogoutResponse using the base fromJson, which answers null after a
 * Gson syntax error is caught.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransLogoutResponse;

public class TransLogoutParser extends TransResponseParser<TransLogoutResponse> {

	public TransLogoutParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransLogoutResponse parse() {
		return fromJson(TransLogoutResponse.class);
	}
}
