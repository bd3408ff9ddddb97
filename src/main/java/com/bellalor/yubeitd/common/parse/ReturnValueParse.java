/*
 * Maps an entire generic reply into a ReturnValueBean with Gson. Blank or empty-bracket input and
 * malformed JSON both come back as null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ReturnValueBean;

import java.lang.reflect.Type;

/**
 * 系统通用返回数据包含用户信息Parse
 * 
 *
 */
public class ReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToReturnValueBean(jsonString);
	}

	private ReturnValueBean jsonToReturnValueBean(String jsonString) {
		ReturnValueBean model = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			try {
				//使用Type, 得到jsonString对应的Type对象
				Type listType = new TypeToken<ReturnValueBean>(){}
				.getType();
				Gson gson = new Gson();
				// Gson reads the full reply, not a nested field, so ReturnValueBean's fields are
				// matched against the top-level keys.
				model = gson.fromJson(jsonString, listType);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				return null;
			}
			
		}
		return model;
	}// jsonToReturnValueBean
}
