/*
 * Turns a question-history reply into a list of MyQuestionHistoryBean by binding data.result_list
 * with Gson when retcode is "1"; other codes, an empty reply or a JSONException give null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.MyQuestionHistoryBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionHistoryParser extends BaseJsonParser{
	@Override
	public Object parseJson(String json) {
		return jsonToHistory(json);
	}
	private List<MyQuestionHistoryBean> jsonToHistory(String json){
		List<MyQuestionHistoryBean> list= null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Type type = new TypeToken<List<MyQuestionHistoryBean>>(){}.getType();
			Gson gson = new Gson();
			try{
				JSONObject jobj = new JSONObject(json);
				String data = getValueByName(jobj, "data");
				// data and result_list are parsed before retcode is checked, so an error reply
				// whose data is not a JSON object also ends in the catch and gives null.
				JSONObject jobj2 = new JSONObject(data);
				String result_list = getValueByName(jobj2, "result_list");
				if(getValueByName(jobj, "retcode").equals("1")){
				list = gson.fromJson(result_list,type);
				}else{
					list = null;
				}
			}catch(JSONException e){
				e.printStackTrace();
				list = null;
			}
		}else{
			list = null;
		}
		return list;
	}
}
