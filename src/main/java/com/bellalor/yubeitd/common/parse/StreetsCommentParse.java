/*
 * Turns a reply with retcode, retmsg and a data object into a StreetsCommentBean, copying each
 * result_list entry into its own StreetsCommentModel. parseJson only forwards to the private
 * converter, so callers receive an Object they must cast. Blank, "{}" or "[]" input, or any
 * JSONException, gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.StreetsCommentBean;
import com.bellalor.yubeitd.bean.StreetsCommentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 牛圈消息的json解析类
 */
public class StreetsCommentParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToStreetsComment(json);
	}
	
	private StreetsCommentBean jsonToStreetsComment(String json){
		StreetsCommentBean bean = null;
		// Only these three literal strings skip parsing and leave bean null; any other text goes
		// to the JSONObject constructor, and a null json throws NullPointerException here because
		// equals is called on it.
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			try{
				bean = new StreetsCommentBean();
				JSONObject jsObt = new JSONObject(json);
				int retcode = jsObt.optInt("retcode",0);
		        String retmsg = getValueByName(jsObt, "retmsg");
		        bean.setRetcode(retcode);
				bean.setRetmsg(retmsg);
				// Any retcode other than 1, including the 0 default used when the key is missing,
				// keeps retcode and retmsg but leaves the list null.
				if(retcode != 1){
					bean.setResult_list(null);
				}else {
					JSONObject jsData = jsObt.getJSONObject("data");//解析data 节点
					bean.setCategory_id(jsData.optInt("category_id",0));
					bean.setChannel_id(jsData.optInt("channel_id",0));
					// getJSONArray throws if result_list is absent or not an array, and the catch
					// below then turns the whole result into null.
					JSONArray resultArr = jsData.getJSONArray("result_list");
					int count = resultArr.length();
					// An empty array also stores null, so callers see null rather than an empty
					// list.
					if(count>0){
						List<StreetsCommentModel> result = new ArrayList<StreetsCommentModel>();
						for(int i=0;i<count;i++){
							StreetsCommentModel model = new StreetsCommentModel();
							JSONObject jsItem = resultArr.getJSONObject(i);
							model.setId(jsItem.optString("id",""));
							model.setTitle(jsItem.optString("title",""));
							model.setContent(jsItem.optString("content",""));
							model.setLink(jsItem.optString("link",""));
							model.setShare_link(jsItem.optString("share_link",""));
							model.setCreated_time(jsItem.optString("created_time",""));
							model.setHit_count(jsItem.optInt("hit_count",0));
							result.add(model);
						}
						bean.setResult_list(result);
					}else {
						bean.setResult_list(null);
					}
				}
			}catch (JSONException e) {
				e.printStackTrace();
				// Drops the half-filled bean so that a parse failure is not mistaken for a reply.
				bean = null;
			}
		}
		return bean;
	}
	
	

}
