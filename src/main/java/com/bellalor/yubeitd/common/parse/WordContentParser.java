/*
 * Turns a text live broadcast reply into a WordLiveContentBean: when retcode reads "1", the data
 * value is mapped with Gson. Otherwise, and on blank input or a JSONException, null is returned.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.WordLiveContentBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class WordContentParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}

	/**
	 * 将json转换为文字直播现场bean
	 * 
	 * @return the word live content bean
	 */
	private WordLiveContentBean jsonToAnalist(String json) {
		WordLiveContentBean bean = null;
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			// 创建Gson解析对象
			Type type = new TypeToken<WordLiveContentBean>() {
			}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				String retCode = getValueByName(jsonObject, "retcode");
				// retmsg is not read at all, and if data comes back as "{}" the result is still a
				// bean with every field at its default, unlike the avatar upload parser.
				if(retCode.equals("1")){
					bean= gson.fromJson(data, type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

}
