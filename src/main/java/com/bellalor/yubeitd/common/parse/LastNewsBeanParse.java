/*
 * Builds a LastNewsBean with retcode and retmsg from a news-count reply, adding a LastNewsModel
 * carrying data.total_count only when retcode is 1.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.LastNewsBean;
import com.bellalor.yubeitd.bean.LastNewsModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：最新新闻数量获取解析JSON类
 */
public class LastNewsBeanParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToLastNewsBean(json);
		return resultModel;
	}
	
	private LastNewsBean jsonToLastNewsBean(String json) {
		LastNewsBean lnb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			try{
				JSONObject jobj = new JSONObject(json);
				// The bean is created before keys are read, but any JSONException resets it to
				// null, so a missing retmsg or total_count loses the retcode too.
				lnb = new LastNewsBean();
				lnb.setRetcode(jobj.getInt("retcode"));
				lnb.setRetmsg(jobj.getString("retmsg"));
				if(jobj.getInt("retcode") == 1){
					JSONObject jobj1 = jobj.getJSONObject("data");
					LastNewsModel lnm = new LastNewsModel();
					lnm.setTotal_count(jobj1.getInt("total_count"));
					lnb.setData(lnm); 
				}
			}catch(JSONException e){
				e.printStackTrace();
				lnb = null;
			}
		}else{
			lnb = null;
		}
		return lnb;
	}
}
