/*
 * Parses a special-topic reply into a SpecialSubject with org.json and can return at three points.
 * It stops after retcode and retmsg when retcode is not 1, and after channel_id and category_id
 * when result_list is empty. Otherwise it returns after building one SubjectModel per entry.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.SpecialSubject;
import com.bellalor.yubeitd.bean.SubjectModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题Parser SpecialSubjectParse.java
 * 
 */
public class SpecialSubjectParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToSpecialSubject(jsonString);
	}

	/**
	 * @param jsonString
	 *            JSON为""或者{}或者[]，都会返回null
	 * @return 解析失败返回null，否则返回SpecialSubject对象；retcode不为1或无数据时result_list不设置
	 */
	private SpecialSubject jsonToSpecialSubject(String jsonString) {
		SpecialSubject data = null;

		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			try {
				data = new SpecialSubject();
				JSONObject jsObt = new JSONObject(jsonString);

				// A missing retcode counts as 0 and ends parsing with only retcode and retmsg set.
				int retcode = jsObt.optInt("retcode", 0);
				String retmsg = getValueByName(jsObt, "retmsg");

				data.setRetcode(retcode);
				data.setRetmsg(retmsg);

				if (retcode != 1)
					return data;
				// retcode==1
				JSONObject jsData = jsObt.getJSONObject("data");
				// Once retcode is 1, data and result_list are required; either missing throws
				// JSONException, and the catch discards the bean and returns null. channel_id and
				// category_id default to 0.
				data.setChannel_id(jsData.optInt("channel_id", 0));
				data.setCategory_id(jsData.optInt("category_id", 0));

				JSONArray jsonArray = jsData.getJSONArray("result_list");

				if (jsonArray == null || jsonArray.length() <= 0)
					return data;
				JSONObject temp;
				List<SubjectModel> result_list = new ArrayList<SubjectModel>();
				for (int i = 0; i < jsonArray.length(); i++) {
					SubjectModel model = new SubjectModel();
					temp = jsonArray.getJSONObject(i);
					if (temp != null && !temp.equals("")) {

						// Every item field is optional: strings default to "" and hit_count to 0.
						// So an entry like {"id":"5"} becomes a model with only id filled.
						model.setId(temp.optString("id", ""));
						model.setTitle(temp.optString("title", ""));
						model.setContent(temp.optString("content", ""));
						model.setLink(temp.optString("link", ""));
						model.setShare_link(temp.optString("share_link", ""));
						model.setImage_url(temp.optString("image_url", ""));
						model.setCreated_time(temp.optString("created_time", ""));
						model.setHit_count(temp.optInt("hit_count", 0));

						result_list.add(model);
					}
				}// for
				data.setResult_list(result_list);

			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}

		}

		return data;
	}
}
