/*
 * Binds a chat-room reply's "data" to a LiveRadioBean with Gson when retcode is "1"; other codes,
 * an empty reply or a JSONException give null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.LiveRadioBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间里面的聊天室消息的解析类
 */
public class LiveRadioParser extends BaseJsonParser{
	@Override
	public Object parseJson(String json) {
		return jsonToRadio(json);
	}

	private LiveRadioBean jsonToRadio(String json) {
		LiveRadioBean model = null;
		if (!json.equals("") && !json.equals("{}") && !json.equals("[]")) {
			Type type = new TypeToken<LiveRadioBean>() {
			}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jobj = new JSONObject(json);
				// data is fetched before the retcode test, and no empty-data check is made, so a
				// success reply's data is bound as is.
				String data = getValueByName(jobj, "data");
				if (getValueByName(jobj, "retcode").equals("1")) {

					model = gson.fromJson(data, type);
				} else {
					model = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				model = null;
			}
		} else {
			model = null;
		}
		return model;
	}
}
