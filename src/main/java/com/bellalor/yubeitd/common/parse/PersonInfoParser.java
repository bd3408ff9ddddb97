/*
 * Produces a PersonBean from the data field of a personal-info reply. It returns null unless
 * retcode is "1" and data holds more than an empty object.
 */
package com.bellalor.yubeitd.common.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.PersonBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息Parser
 * 
 *
 */
public class PersonInfoParser extends BaseJsonParser {
	

	@Override
	public Object parseJson(String jsonString) {
		return jsonToPersonBean(jsonString);
	}

	private PersonBean jsonToPersonBean(String jsonString) {
		PersonBean data = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			//使用Type, 得到jsonString对应的Type对象
			Type listType = new TypeToken<PersonBean>(){}.getType();
			//使用Type, 得到对应bean对象
			Gson gson = new Gson();

			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				String data_string = getValueByName(jsonobj,"data");
				// Logs the raw data text under the tag "data" at info level before the retcode
				// check, so failure replies are logged as well.
				Log.i("data",data_string.toString());
				String retcode = getValueByName(jsonobj, "retcode");
				getValueByName(jsonobj, "retmsg");
				
				if (!retcode.equals("1")) {
						return null;
				}
				//非空判断
				if((!data_string.equals("{}")) && (data_string!=null)){
					data = gson.fromJson(data_string, listType);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return data;
	}
}
