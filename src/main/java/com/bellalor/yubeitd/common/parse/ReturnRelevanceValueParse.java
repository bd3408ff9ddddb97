/*
 * Deserializes a whole relevance reply into a ReturnRelevanceValueBean with Gson, after the usual
 * blank and empty-bracket guard.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ReturnRelevanceValueBean;

import java.lang.reflect.Type;

/**
 * 返回关联信息解析
 * 
 * 
 */
public class ReturnRelevanceValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToReturnValueBean(jsonString);
	}

	private ReturnRelevanceValueBean jsonToReturnValueBean(String jsonString) {
		ReturnRelevanceValueBean data = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			// 使用Type, 得到jsonstring对应的Type对象
			Type listType = new TypeToken<ReturnRelevanceValueBean>() {
			}.getType();

			Gson gson = new Gson();
			// No exception is caught here, so malformed text propagates Gson's unchecked
			// JsonSyntaxException to the caller instead of returning null.
			data = gson.fromJson(jsonString, listType);

		}

		return data;
	}

}
