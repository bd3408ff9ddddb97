/*
 * Maps a strategy reply onto an ImportantStrategyBean: retcode and retmsg are copied, each object
 * in data.result_list becomes an ImportantStrategyModel, and data.page_info becomes a
 * PageInfoBean. The bean is returned even after a JSONException, keeping whatever was set before
 * the failure, so a caller may get codes and a list but no page info.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.ImportantStrategyBean;
import com.bellalor.yubeitd.bean.ImportantStrategyModel;
import com.bellalor.yubeitd.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 ：交易策略解析JSON类
 */
public class ImportantStrategyParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToImportantStrategyBean(json);
		return resultModel;
	}
	
	private ImportantStrategyBean jsonToImportantStrategyBean(String json) {
		ImportantStrategyBean nvb = new ImportantStrategyBean();
		try {
			JSONObject jobj = new JSONObject(json);

			nvb.setRetcode(getValueByName(jobj, "retcode"));
			nvb.setRetmsg(getValueByName(jobj, "retmsg"));

			// getJSONObject throws when "data" is absent, ending the parse with only retcode and
			// retmsg set.
			JSONObject jobj1 = jobj.getJSONObject("data");
			if (null != jobj1) {
				JSONArray resultArray = jobj1.getJSONArray("result_list");
				// An empty array leaves result_list unset, but page_info is still read.
				if (null != resultArray && resultArray.length() > 0) {
					List<ImportantStrategyModel> result_list = new ArrayList<ImportantStrategyModel>();
					for (int i = 0; i < resultArray.length(); i++) {
						JSONObject jobj2 = resultArray
								.getJSONObject(i);
						ImportantStrategyModel importantStrategyModel = new ImportantStrategyModel();
						// Each field is read as text with an empty-string default, so a missing
						// key does not abort the item.
						importantStrategyModel.setId(jobj2.optString("id", ""));
						importantStrategyModel.setViewpoint_id(jobj2.optString(
								"viewpoint_id", ""));
						importantStrategyModel.setNews_id(jobj2.optString(
								"news_id", ""));
						importantStrategyModel.setSummary(jobj2.optString(
								"summary", ""));
						importantStrategyModel
								.setTitle(jobj2.optString("title", ""));
						importantStrategyModel
								.setType(jobj2.optString("type", ""));
						importantStrategyModel.setDetail_link(jobj2.optString(
								"detail_link", ""));
						importantStrategyModel.setComment(jobj2.optString(
								"comment", ""));
						importantStrategyModel.setLikes(jobj2.optString(
								"likes", ""));
						importantStrategyModel
								.setTime(jobj2.optString("time", ""));
						importantStrategyModel
								.setShare_link(jobj2.optString("share_link", ""));
						importantStrategyModel.setCategory_id(jobj2.optString(
								"category_id", ""));
						importantStrategyModel.setChannel_id(jobj2.optString(
								"channel_id", ""));
						importantStrategyModel.setTeam_id(jobj2.optString(
								"team_id", ""));
						importantStrategyModel.setHistory_link(jobj2.optString(
								"history_link", ""));
						result_list.add(importantStrategyModel);
					}
					if (result_list.size() > 0) {
						nvb.setResult_list(result_list);
					}
				}
				// Read after the list, so a missing page_info throws only once result_list is
				// already set on the bean.
				JSONObject jobj2 = jobj1.getJSONObject("page_info");
				if (null != jobj2) {
					PageInfoBean pageInfoBean = new PageInfoBean();
					// Paging numbers default to 0 when absent, e.g. {"page_index":2} gives index
					// 2, size 0, total 0.
					pageInfoBean.setPage_index(jobj2.optInt("page_index", 0));
					pageInfoBean.setPage_size(jobj2.optInt("page_size", 0));
					pageInfoBean.setPage_total(jobj2.optInt("page_total", 0));
					nvb.setPage_info(pageInfoBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nvb;
	}
}
