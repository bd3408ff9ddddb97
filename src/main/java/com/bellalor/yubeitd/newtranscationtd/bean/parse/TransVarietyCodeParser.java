/*
 * Binds reply JSON to TransVarietyCodeResponse through the shared fromJson, returning null rather
 * than an exception when parsing fails.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransVarietyCodeResponse;

public class TransVarietyCodeParser extends TransResponseParser<TransVarietyCodeResponse> {

	public TransVarietyCodeParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransVarietyCodeResponse parse() {
		return fromJson(TransVarietyCodeResponse.class);
	}
}
