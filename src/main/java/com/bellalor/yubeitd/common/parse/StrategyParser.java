/*
 * Extracts a StrategyBean from the data field of a reply. It returns null for a retcode other than
 * "1", for an empty data value, or for a bean whose result_list has no entries.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.StrategyBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优务Parser
 * 
 * 
 */
public class StrategyParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToStrategyBean(jsonString);
	}

	private StrategyBean jsonToStrategyBean(String jsonString) {
		StrategyBean bean = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {

			// 使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<StrategyBean>() {
			}.getType();
			// 使用Type, 得到对应bean对象
			Gson gson = new Gson();
			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				String data_string = getValueByName(jsonobj, "data");

				// Both "{}" and "" count as no data, so a success reply with nothing in data
				// returns before Gson runs.
				if (!getValueByName(jsonobj, "retcode").equals("1") || data_string.equals("{}")|| data_string.equals(""))
					return null;
				// The parsed bean's result_list must be present, since its size is read next. A
				// size of 0 turns the whole result into null, so callers need only one null check.
				bean = gson.fromJson(data_string, listType);
				
				//如果list的长度为0，则直接返回null
				if(bean.getResult_list().size() <= 0) {
					bean = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return bean;
	}

}
