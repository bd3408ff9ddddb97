/*
 * Builds a PageInfoBean from the page_info field, which is taken from the top level of the reply
 * rather than from under data.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.PageInfoBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 哟票益理财平台页面信息Parser
 * 
 * 
 */
public class PageInfoParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToAnalist(jsonString);
	}

	private PageInfoBean jsonToAnalist(String jsonString) {
		PageInfoBean bean = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			//使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<PageInfoBean>(){}.getType();
			//使用Type, 得到对应bean对象
			Gson gson = new Gson();
			try {
					
				JSONObject jsonobj = new JSONObject(jsonString);
				String data_string = getValueByName(jsonobj,"page_info");
				
				// Gson runs only when retcode is "1". Any other value returns null even when
				// page_info is present, and a JSONException also ends with null.
				if (!getValueByName(jsonobj, "retcode").equals("1"))
					return null;
				bean = gson.fromJson(data_string, listType);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}// if
		return bean;
	}
}
