/*
 * Reads data.result_list from a response and maps it with Gson into a list of AnalystTeacherBean.
 * It returns null when retcode is not the string 1, when input is empty, {} or [], or when the
 * JSON is malformed.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.AnalystTeacherBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalistTeacherParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}

	/**
	 *分析师团队 JavaBean
	 * 
	 * @param json
	 * @return
	 */
	private List<AnalystTeacherBean> jsonToAnalist(String json){
		List<AnalystTeacherBean> analist = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<List<AnalystTeacherBean>>() {}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				if(!getValueByName(jsonObject, "retcode").equals("1")){
					return null;
				}
				// data arrives as text, so it is parsed again to reach result_list inside it.
				jsonObject = new JSONObject(data);
				data = getValueByName(jsonObject, "result_list");
				analist = gson.fromJson(data, type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return analist;
	}
}
