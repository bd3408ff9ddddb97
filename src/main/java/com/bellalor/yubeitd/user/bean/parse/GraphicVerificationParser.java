/*
 * Parses the JSON answer of getCodeUrl into a GraphicVerificationResponse by handing that class to
 * the base parser's fromJson.
 */
package com.bellalor.yubeitd.user.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.user.bean.GraphicVerificationResponse;

/**
 * 图形验证码<BR>
 * getCodeUrl返回的json数据解析类
 */
public class GraphicVerificationParser extends BaseResponseParser<GraphicVerificationResponse> {

	public GraphicVerificationParser(String jsonString) {
		super(jsonString);
	}

	@Override
	public GraphicVerificationResponse parse() {
		return fromJson(GraphicVerificationResponse.class);
	}

}
