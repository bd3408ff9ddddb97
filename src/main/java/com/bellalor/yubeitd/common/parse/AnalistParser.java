/*
 * Reads the retcode and data fields of a response and, when retcode is the string 1, maps data
 * with Gson into an AnalistBean. Empty, {} or [] input, another retcode, and malformed outer JSON
 * all give null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.AnalistBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         分析师接口观点、依据、题材 解析
 */


public class AnalistParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}

	/**
	 * 观点、依据、题材 JavaBean
	 * 
	 * @param json
	 * @return
	 */
	private AnalistBean jsonToAnalist(String json){
		AnalistBean analist = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<AnalistBean>() {}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				// getValueByName returns data as text, so Gson later parses that nested string.
				String data = getValueByName(jsonObject, "data");
				if(!getValueByName(jsonObject, "retcode").equals("1")){
					return null;
				}
				analist = gson.fromJson(data, type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return analist;
	}
}
