/*
 * Turns a registration response JSON string into a RegisterResponse: the string goes to the base
 * constructor, and parse delegates to the inherited fromJson with the target class.
 */
package com.bellalor.yubeitd.account.bean.parser;

import com.bellalor.yubeitd.account.bean.RegisterResponse;
import com.bellalor.yubeitd.common.parse.BaseResponseParser;

/**
 * 注册<BR>
 * 注册返回的json数据解析类
 * 
 */
public class RegisterParser extends BaseResponseParser<RegisterResponse> {
		public RegisterParser(String jsonString) {
			super(jsonString);
		}
	
		@Override
		public RegisterResponse parse() {
			return fromJson(RegisterResponse.class);
		}
	
	}
