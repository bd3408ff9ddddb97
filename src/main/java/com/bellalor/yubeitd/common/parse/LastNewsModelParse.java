/*
 * Binds the text of a reply's "data" field straight to a LastNewsModel with Gson; an empty reply
 * or a JSONException yields null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.LastNewsModel;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：最新新闻数量获取解析JSON类
 */
public class LastNewsModelParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToLastNewsModel(json);
		return resultModel;
	}
	
	private LastNewsModel jsonToLastNewsModel(String json){
		LastNewsModel eb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Type type = new TypeToken<LastNewsModel>(){}.getType();
			try{
				JSONObject jobj = new JSONObject(json);
				String data = getValueByName(jobj, "data");
				Gson gson = new Gson();
				// Unlike LastNewsBeanParse, retcode is not consulted, so an error reply's data is
				// still bound.
				eb = gson.fromJson(data,type);
			}catch(JSONException e){
				e.printStackTrace();
				eb = null;
			}
		}else{
			eb = null;
		}
		return eb;
	}
}
