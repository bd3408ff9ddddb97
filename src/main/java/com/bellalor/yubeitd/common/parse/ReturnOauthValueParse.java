/*
 * Interprets a reply that carries user data. When retcode is "1", Gson maps the whole reply into a
 * ReturnOauthValueBean; otherwise a bean is built by hand with only retcode and retmsg.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ReturnOauthValueBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通用返回数据包含用户信息Parse 
 * 
 */
public class ReturnOauthValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToReturnValueBean(jsonString);
	}

	private ReturnOauthValueBean jsonToReturnValueBean(String jsonString) {
		ReturnOauthValueBean model = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			try {
				JSONObject jsonobj = new JSONObject(jsonString);
				String retcode = getValueByName(jsonobj,"retcode");
				String retmsg = getValueByName(jsonobj,"retmsg");
				//如果成功，取数据，准备数据包
				if ("1".equals(retcode)) {
					// Reached only on "1". The constant-first comparison above sends a null
					// retcode to the failure branch instead of throwing.
					Type listType = new TypeToken<ReturnOauthValueBean>(){}
					.getType();
					Gson gson = new Gson();
					model = gson.fromJson(jsonString, listType);
				}// if
				else {
					// Failure replies are not passed to Gson. data is set to null explicitly, and
					// the string retcode and retmsg are copied as read.
					model = new ReturnOauthValueBean();
					model.setData(null);
					model.setRetcode(retcode);
					model.setRetmsg(retmsg);
				}//else
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return model;
	}//jsonToReturnValueBean
	
	

}
