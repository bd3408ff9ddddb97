/*
 * Maps the data field of a news flash response into an ExpressNewBean with Gson. It returns null
 * for empty input, for missing, empty or {} data, and for a bean whose result_list is empty.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ExpressNewBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  最新快讯
 */


public class ExpressNewParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToExpressBean(json);
	}
	
	private ExpressNewBean jsonToExpressBean(String json){
		ExpressNewBean express = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<ExpressNewBean>() {}.getType();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				if(data==null || data.equals("{}") || data.equals("")){
					return null;
				}
				Gson gson = new Gson();
				express = gson.fromJson(data, type);
				// An empty list counts as no news, so callers get null rather than an empty bean.
				if(express.getResult_list().size()<=0){
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return express;
	}

}
