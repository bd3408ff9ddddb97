/*
 * Binds the text of a reply's "data" field to a FreeBean with Gson, without checking retcode or
 * whether "data" is empty; an empty reply or a JSONException gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.FreeBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFreeParse extends BaseJsonParser {
	
	

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToFreeBean(json);
		return resultModel;
	}
	
	private FreeBean jsonToFreeBean(String json){
		FreeBean eb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Type type = new TypeToken<FreeBean>(){}.getType();
			try{
				JSONObject jobj = new JSONObject(json);
				// Unlike ExpressParse, no empty-data check is made here before binding.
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
