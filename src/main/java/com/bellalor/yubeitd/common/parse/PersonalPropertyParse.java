/*
 * Deserializes the data field of a personal-center reply into a PersonalProperty with Gson.
 * retcode is not consulted, and a JSONException from reading the input leaves the result null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.PersonalProperty;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友备互动个人中心信息Parse 
 * 
 */
public class PersonalPropertyParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToPersonalProperty(jsonString);
	}

	private PersonalProperty jsonToPersonalProperty(String jsonString) {
		PersonalProperty data = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			//使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<PersonalProperty>(){}.getType();

			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				// The text for data goes to Gson unchanged. Text Gson cannot map to
				// PersonalProperty raises an unchecked Gson exception, which this catch does not
				// handle.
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
