/*
 * Binds a reply's "data" to an InfoModel with Gson, but only when retcode is the string "1"; any
 * other code, null or "{}" data, an empty result list, an empty reply or a JSONException yields
 * null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.InfoModel;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoModelParser extends BaseJsonParser{
	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToInfoModel(json);
		return resultModel;
	}
	
	private InfoModel jsonToInfoModel(String json){
		InfoModel im = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Type type = new TypeToken<InfoModel>(){}.getType();
			Gson gson = new Gson();
			try{
				JSONObject jobj = new JSONObject(json);
				String data = getValueByName(jobj, "data");
				if(getValueByName(jobj, "retcode").equals("1")){
				if(data == null || data.equals("{}")){
					im = null;
				}else{
					im = gson.fromJson(data,type);
					// A model with zero result entries is treated like no data.
					if(im.getResult_list().size() <= 0){
						im = null;
					}
				}}else{
					im = null;
				}
			}catch(JSONException e){
				e.printStackTrace();
				im = null;
			}
		}else{
			im = null;
		}
		return im;
	}
}
