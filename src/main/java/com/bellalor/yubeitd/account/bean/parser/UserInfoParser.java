/*
 * Parses user-info JSON into a UserInfoResponse and, while it is being constructed, also copies
 * the raw data member as a string into GlobalData's userInfo.
 */
package com.bellalor.yubeitd.account.bean.parser;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.common.parse.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 * 
 * 
 */
public class UserInfoParser extends BaseResponseParser<UserInfoResponse> {
	public UserInfoParser(String jsonString) {
		super(jsonString);
		// Runs before parse is called; if the JSON is malformed or has no data key, userInfo keeps
		// its previous value and only a stack trace is printed.
		try {
			JSONObject object = new JSONObject(jsonString);
			if (object.has("data")) {
				GlobalData.get().userInfo = object.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public UserInfoResponse parse() {
		return fromJson(UserInfoResponse.class);
	}

}
