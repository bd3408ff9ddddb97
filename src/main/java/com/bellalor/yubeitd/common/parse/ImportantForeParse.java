/*
 * Maps a reminder reply onto an ImportantForeBean by hand: retcode and retmsg are copied, then
 * each object in data.result_list becomes an ImportantForeModel. The bean is returned even after a
 * JSONException, keeping whatever was set before the failure.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.ImportantForeBean;
import com.bellalor.yubeitd.bean.ImportantForeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 ：交易提醒解析JSON类
 */
public class ImportantForeParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToImportantForeBean(json);
		return resultModel;
	}
	
	private ImportantForeBean jsonToImportantForeBean(String json) {
		ImportantForeBean nvb = new ImportantForeBean();
		try {
			JSONObject jobj = new JSONObject(json);

			nvb.setRetcode(getValueByName(jobj, "retcode"));
			nvb.setRetmsg(getValueByName(jobj, "retmsg"));

			// getJSONObject throws rather than returning null when "data" is absent, so such a
			// reply ends in the catch with only retcode and retmsg set.
			JSONObject jobj1 = jobj.getJSONObject("data");
			if (null != jobj1) {
				JSONArray resultArray = jobj1.getJSONArray("result_list");
				// An empty array leaves result_list unset on the bean rather than set to an empty
				// list.
				if (null != resultArray && resultArray.length() > 0) {
					List<ImportantForeModel> result_list = new ArrayList<ImportantForeModel>();
					for (int i = 0; i < resultArray.length(); i++) {
						JSONObject jobj2 = resultArray
								.getJSONObject(i);
						ImportantForeModel importantForeModel = new ImportantForeModel();
						// Absent fields fall back to "0" for id and to empty strings for the rest.
						importantForeModel.setId(jobj2.optString("id", "0"));
						importantForeModel.setEnd_time(jobj2.optString(
								"end_time", ""));
						importantForeModel.setLink(jobj2.optString("link", ""));
						importantForeModel.setImage_url(jobj2.optString(
								"image_url", ""));
						importantForeModel.setSummary(jobj2.optString(
								"summary", ""));
						importantForeModel.setTitle(jobj2.optString("title", ""));
						result_list.add(importantForeModel);
					}
					if (result_list.size() > 0) {
						nvb.setResult_list(result_list);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nvb;
	}
}
