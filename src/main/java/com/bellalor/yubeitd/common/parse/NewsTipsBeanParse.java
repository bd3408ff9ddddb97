/*
 * Turns a news-tips reply string into a NewstipsBean with org.json. The top-level retcode and
 * retmsg are copied first. Only when retcode is 1 are the page_info direction and each result_list
 * entry read into models. Any JSONException from a required key drops the whole result to null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.NewstipsBean;
import com.bellalor.yubeitd.bean.NewstipsChildModel;
import com.bellalor.yubeitd.bean.NewstipsModel;
import com.bellalor.yubeitd.bean.NewstipsPageInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsTipsBeanParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToNewsTipsBean(jsonString);
	}

	private NewstipsBean jsonToNewsTipsBean(String jsonString) {
		NewstipsBean model = null;
		// Empty text, an empty object and an empty array all skip parsing and return null.
		// jsonString must not be null, because equals is called on it.
		if (!jsonString.equals("") && !jsonString.equals("{}")
				&& !jsonString.equals("[]")) {
			JSONObject obj;
			try {
				obj = new JSONObject(jsonString);
				model = new NewstipsBean();
				model.setRetcode(obj.getInt("retcode"));
				model.setRetmsg(obj.getString("retmsg"));
				// Any other retcode leaves page_info and result_list unset, so a reply like
				// {"retcode":0,"retmsg":"x"} gives a bean holding only those two fields.
				if (obj.getInt("retcode")==1) {
					JSONObject data = obj.getJSONObject("data");
					List<NewstipsModel> list = new ArrayList<NewstipsModel>();
					JSONObject pageData = data.getJSONObject("page_info");
					NewstipsPageInfoModel pa = new NewstipsPageInfoModel();
					pa.setDirection(pageData.getString("direction"));
					JSONArray dataJSONArray = data.getJSONArray("result_list");
					for (int i = 0; i < dataJSONArray.length(); i++) {
						JSONObject jsonValue = dataJSONArray.getJSONObject(i);
						NewstipsModel temp = new NewstipsModel();
						// All eight fields use get rather than opt, so one missing key in any
						// entry throws, and the entries already built are lost along with the
						// bean.
						temp.setId(jsonValue.getString("id"));
						temp.setType(jsonValue.getString("type"));
						temp.setSource_id(jsonValue.getString("source_id"));
						temp.setDetail_link(jsonValue.getString("detail_link"));
						temp.setTitle(jsonValue.getString("title"));
						temp.setSummary(jsonValue.getString("summary"));
						temp.setStatus(jsonValue.getInt("status"));
						temp.setTime(jsonValue.getString("time"));
						if (jsonValue.getString("type").equals("news")) {
							NewstipsChildModel tempChild = new NewstipsChildModel();
							// Catching every Exception here keeps a bad news object local to its
							// entry. If link is present but channel_id is missing, link is set
							// first and then replaced by the fixed default below.
							try {
								JSONObject childObj = jsonValue.getJSONObject("news");
								tempChild.setLink(childObj.getString("link"));
								tempChild.setChannel_id(childObj.getInt("channel_id"));
								tempChild.setCategory_id(childObj.getInt("category_id"));
							} catch (Exception e) {
								// news子对象缺失或不完整时使用默认值
								tempChild.setLink("http://www.baidu.com");
								tempChild.setChannel_id(7);
								tempChild.setCategory_id(22);
							}
							temp.setNews(tempChild);
						}
						list.add(temp);
					}
					model.setPage_info(pa);
					model.setResult_list(list);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				model = null;
			}
		}
		return model;
	}
}
