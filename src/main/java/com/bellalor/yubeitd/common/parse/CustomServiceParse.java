/*
 * Maps the data field of a customer service response into a CustomServiseBean with Gson. No
 * retcode is checked, and empty, {} or [] input returns null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.CustomServiseBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  系统客服解析
 */


public class CustomServiceParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToCustomServiceBean(json);
	}
	
	private CustomServiseBean jsonToCustomServiceBean(String json){
		CustomServiseBean chat = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<CustomServiseBean>() {}.getType();
			try {
				JSONObject jsonObject = new JSONObject(json);
				// A missing data key gives null here, which Gson turns into a null bean.
				String data = getValueByName(jsonObject, "data");
				Gson gson = new Gson();
				chat = gson.fromJson(data, type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return chat;
	}

}
