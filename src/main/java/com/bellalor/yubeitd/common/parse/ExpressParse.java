/*
 * Turns a server reply into an ExpressBean by binding the text of its "data" field with Gson; an
 * empty reply, a missing or empty "data" field, an empty result list or a JSONException all yield
 * null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ExpressBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToExpressBean(json);
		return resultModel;
	}

	private ExpressBean jsonToExpressBean(String json){
		ExpressBean eb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Type type = new TypeToken<ExpressBean>(){}.getType();
			try{
				JSONObject jobj = new JSONObject(json);
				String data = getValueByName(jobj, "data");
				if(data == null || data.equals("{}") || data.equals("")){
					eb = null;
				}else{
					Gson gson = new Gson();
					eb = gson.fromJson(data,type);
					// Zero result entries count as no result, so callers see null instead of an
					// empty bean.
					if(eb.getResult_list().size() <= 0){
						eb = null;
					}
				}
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
