/*
 * Binds the text of a reply's "data" field to a NewsModel with Gson without looking at retcode; an
 * empty reply or a JSONException gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.NewsModel;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：点评/最新新闻解析JSON类
 */
public class NewsModelParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToNewsmodel(json);
		return resultModel;
	}
	
	private NewsModel jsonToNewsmodel(String json){
		NewsModel eb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			// The TypeToken gives Gson the target type; for a plain class like this it equals
			// NewsModel.class.
			Type type = new TypeToken<NewsModel>(){}.getType();
			try{
				JSONObject jobj = new JSONObject(json);
				String data = getValueByName(jobj, "data");
				Gson gson = new Gson();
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
