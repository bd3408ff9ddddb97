/*
 * Reads the data field of a platform-info reply through the base helper and lets Gson fill a
 * single PlatformInfoBean from it.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.PlatformInfoBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 哟票益理财平台Parser 平台有1个
 * 
 * 
 */
public class OpenPlatformParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToOpenPlatform(jsonString);
	}

	private PlatformInfoBean jsonToOpenPlatform(String jsonString) {
		PlatformInfoBean bean = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			//使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<PlatformInfoBean>(){}.getType();
			//使用Type, 得到对应bean对象
			Gson gson = new Gson();
			try {
					
				JSONObject platformJSONObject = new JSONObject(jsonString);
				// No retcode is checked here, so a failure reply is still handed to Gson with
				// whatever data holds. Only a JSONException, such as from malformed input, leaves
				// the result null.
				String data_string = this.getValueByName(platformJSONObject, "data");
				bean = gson.fromJson(data_string, listType);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}// if
		return bean;
	}

}
