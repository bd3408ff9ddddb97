/*
 * Maps the data field of a strategist detail response into a DetailStrategyBean with Gson, but
 * only when retcode is the string 1. Other codes, empty, {} or [] input, and malformed outer JSON
 * return null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.DetailStrategyBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         明星策略师解析
 */


public class DetailStrategyParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToDetailStrategyBean(json);
	}
	
	public DetailStrategyBean jsonToDetailStrategyBean(String json){
		DetailStrategyBean list = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<DetailStrategyBean>() {}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				String retcode = getValueByName(jsonObject, "retcode");
				getValueByName(jsonObject, "retmsg");
				if(!retcode.equals("1")){
					return null;
				}
				// Unlike the document parser, this one passes data on without an empty or []
				// check.
				list=gson.fromJson(data,type);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
