/*
 * Maps reply JSON onto the common TransResponseBean via the base fromJson, returning null when
 * Gson cannot parse the text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseBean;

public class TransResponseBaseParser extends TransResponseParser<TransResponseBean> {

	public TransResponseBaseParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransResponseBean parse() {
		return fromJson(TransResponseBean.class);
	}
}
