/*
 * Turns an advertisement list response into an AdvertiseBean by hand with org.json. A returned
 * bean carries retcode and retmsg. result_list under data is read only when retcode is 1, and each
 * entry becomes an AdvertiseModel, with 0 or an empty string for any missing key.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.bean.AdvertiseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAdvertiseBean(json);
	}

	private AdvertiseBean jsonToAdvertiseBean(String json){
		AdvertiseBean ab=null;
		// Empty input, {} and [] skip parsing and yield null.
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			try {
				ab = new AdvertiseBean();
				JSONObject jsObt = new JSONObject(json); 
				int retcode=jsObt.optInt("retcode", 0);
				String retmsg=getValueByName(jsObt, "retmsg");
				
				ab.setRetcode(retcode);
				ab.setRetmsg(retmsg);
				// Any retcode other than 1 returns the bean with a null list; a missing retcode
				// counts as 0.
				if(retcode != 1){
					ab.setResult_list(null);
					return ab;
				}
				JSONArray resultArr=jsObt.getJSONObject("data").getJSONArray("result_list");
				int count=resultArr.length();
				// An empty array gives a null list rather than an empty one.
				if(count>0){
					List<AdvertiseModel> result=new ArrayList<AdvertiseModel>();
					for (int i = 0; i < count; i++) {
						AdvertiseModel model=new AdvertiseModel();
						JSONObject jsItem=resultArr.getJSONObject(i);
						model.setArticle_id(jsItem.optInt("article_id", 0));
						// The model's article URL comes from the link key.
						model.setArticle_url(jsItem.optString("link", ""));
						model.setCreated_time(jsItem.optString("created_time", ""));
						model.setHeadline_image_url(jsItem.optString("headline_image_url", ""));
						model.setTitle(jsItem.optString("title", ""));
						model.setShareUrl(jsItem.optString("shareUrl", ""));
						model.setShareLogo(jsItem.optString("shareLogo", ""));
						model.setShareContent(jsItem.optString("shareContent", ""));
						model.setShareStatus(jsItem.optInt("shareStatus",0));
						result.add(model);
					}
					ab.setResult_list(result);
				}else{
					ab.setResult_list(null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON, including a missing data or result_list, gives null rather than
				// a partly filled bean.
				return null;
			}
		}
		return ab;
	}
	
}
