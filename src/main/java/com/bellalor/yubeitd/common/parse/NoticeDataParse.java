/*
 * Parses a notice-list reply into a NoticeDataBean. Here retcode, retmsg and each item's fields
 * are read with defaults. JSONException comes only from malformed text, or from a missing data or
 * result_list when retcode is 1, and it makes the method return null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.NoticeDataBean;
import com.bellalor.yubeitd.bean.NoticeDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友备互动为你服务主界面通知解析类 NoticeDataParse.java
 * 
 */
public class NoticeDataParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {

		return jsonToNoticeData(jsonString);
	}

	private NoticeDataBean jsonToNoticeData(String jsonString) {
		NoticeDataBean data = null;

		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			try {
				data = new NoticeDataBean();
				JSONObject jsObt = new JSONObject(jsonString);

				// A missing retcode reads as 0 and so takes the no-list branch.
				int retcode = jsObt.optInt("retcode", 0);
				String retmsg = getValueByName(jsObt, "retmsg");

				data.setRetcode(retcode);
				data.setRetmsg(retmsg);

				if (retcode == 1) {
					JSONArray resultArr = jsObt.getJSONObject("data")
							.getJSONArray("result_list");
					int count = resultArr.length();

					// An empty result_list gives a null list rather than an empty one, so callers
					// see the same null as for a failed retcode.
					if (count > 0) {
						List<NoticeDataModel> result = new ArrayList<NoticeDataModel>();
						for (int i = 0; i < count; i++) {
							NoticeDataModel model = new NoticeDataModel();
							JSONObject jsItem = resultArr.getJSONObject(i);
							// A missing item field becomes "" for strings and 0 for order_by and
							// importance.
							model.setId(jsItem.optString("id", ""));
							model.setOrder_by(jsItem.optInt("order_by", 0));
							model.setCreated_time(jsItem.optString(
									"created_time", ""));
							model.setContent(jsItem.optString("content", ""));
							model.setLink(jsItem.optString("link", ""));
							model.setImportance(jsItem.optInt("importance", 0));

							result.add(model);
						}// for
						data.setResult_list(result);
					}// if
					else {
						data.setResult_list(null);
					}

				}// if
				else {
					data.setResult_list(null);
				}
			} catch (JSONException e) {
				// Returning here discards the bean already filled with retcode and retmsg.
				e.printStackTrace();
				return null;
			}

		}// if

		return data;
	}

}
