/*
 * Maps the data field of a subscription-history reply straight into an OpenHistoryBean through
 * Gson, without looking at retcode.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.OpenHistoryBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的申购历史Parser
 * 
 * 
 */
public class OpenHistoryParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToOpenHistory(jsonString);
	}

	private OpenHistoryBean jsonToOpenHistory(String jsonString) {
		OpenHistoryBean bean = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			// 使用Type, 得到jsonstring对应的Type对象
			Type beanType = new TypeToken<OpenHistoryBean>() {
			}.getType();

			Gson gson = new Gson();
			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				// getString throws JSONException when data is absent; that is caught and the
				// method returns null.
				String data_string = jsonobj.getString("data");
				bean = gson.fromJson(data_string, beanType);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return bean;
	}

}
