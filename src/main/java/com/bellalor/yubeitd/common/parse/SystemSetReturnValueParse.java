/*
 * Maps the whole reply onto SystemSetReturnValueBean with Gson, matching field names to JSON keys,
 * and makes no retcode check, unlike the parsers that read only data. Blank, "{}" or "[]" input or
 * malformed JSON gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.SystemSetReturnValueBean;

import java.lang.reflect.Type;

public class SystemSetReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {

		return jsonToSystemSetReturnValueBean(json);
	}
	
	private SystemSetReturnValueBean jsonToSystemSetReturnValueBean(String Json) {
		if (Json.equals("") || Json.equals("{}") || Json.equals("[]")) {
			return null;
		} else {
			// 创建Gson对象
			Type type = new TypeToken<SystemSetReturnValueBean>() {
			}.getType();
			Gson gson = new Gson();

			try {
				SystemSetReturnValueBean mSystemSetReturnValueBean = gson.fromJson(Json, type);
				return mSystemSetReturnValueBean;
			} catch (JsonSyntaxException e) {
				// A syntax error is only logged; control then falls through to the final return
				// null.
				e.printStackTrace();
			}
		}
		return null;
	}
}
