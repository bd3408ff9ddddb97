/*
 * Builds a ShareContentBean from the data field of a share-content reply through Gson, with no
 * retcode check. Blank or empty-bracket input and a JSONException both leave null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ShareContentBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享内容Parse 
 * 
 */
public class ShareContentParse extends BaseJsonParser {
	
	

	@Override
	public Object parseJson(String jsonString) {
		return jsonToShareContentBean(jsonString);
	}

	private ShareContentBean jsonToShareContentBean(String jsonString) {
		ShareContentBean data = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			//使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<ShareContentBean>(){}.getType();

			try {

				JSONObject jsonobj = new JSONObject(jsonString); 
				// Gson only sees the text returned for data, so the bean's fields match the keys
				// inside data, not those of the top-level reply.
				String data_string = getValueByName(jsonobj,"data");

				Gson gson = new Gson();
				data = gson.fromJson(data_string, listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return data;
	}
}
