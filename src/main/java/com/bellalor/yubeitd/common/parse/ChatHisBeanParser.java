/*
 * Maps the data object of a chat history response into a ChatHisBean with Gson. It returns null
 * for empty input, for data that Utils.notEmpty rejects or that equals {}, and for any exception.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ChatHisBean;
import com.bellalor.yubeitd.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ChatHisBeanParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToChatHisBean(json);
	}

	/**
	 * 直播间历史消息结构
	 * @param json
	 * @return
	 */
	private ChatHisBean jsonToChatHisBean(String json){
		ChatHisBean bean = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<ChatHisBean>() {}.getType();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				getValueByName(jsonObject, "retcode");				
				if(Utils.notEmpty(data) && !data.equals("{}")){
					Gson gson = new Gson();
					bean = gson.fromJson(data, type);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
}
