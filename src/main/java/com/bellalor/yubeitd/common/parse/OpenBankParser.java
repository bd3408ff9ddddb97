/*
 * Extracts the list of offline account-opening banks from a reply. The data field is read as text
 * and parsed again to reach result_list. That text goes to Gson with a List<OpenBankBean> type
 * token, and a retcode other than "1" or a JSONException gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.OpenBankBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下开户银行Parser
 * 
 */
public class OpenBankParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToOpenBank(jsonString);
	}

	private List<OpenBankBean> jsonToOpenBank(String jsonString) {
		List<OpenBankBean> openBankbean = null;
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {

			// 使用Type, 得到jsonstring对应的Type对象
			Type listType = new TypeToken<List<OpenBankBean>>() {
			}.getType();
			// 使用Type, 得到对应bean对象
			Gson gson = new Gson();

			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				String data_string = getValueByName(jsonobj, "data");

				// The retcode check runs after data is read as text but before that text is
				// parsed, so a failure reply never reaches the inner JSONObject.
				if (!getValueByName(jsonobj, "retcode").equals("1"))
					return null;

				JSONObject resultobj = new JSONObject(data_string);
				String result_string = getValueByName(resultobj, "result_list");

				openBankbean = gson.fromJson(result_string, listType);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return openBankbean;
	}

}
