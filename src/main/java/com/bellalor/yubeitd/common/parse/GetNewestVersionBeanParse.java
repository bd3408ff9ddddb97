/*
 * Builds a NewestVersionBean from a version-check reply, always copying retcode and retmsg and
 * filling a NewestVersionModel from "data" only when retcode is 1. An empty reply, or any missing
 * or mistyped key that org.json reports as a JSONException, yields null rather than a half-filled
 * bean.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.NewestVersionBean;
import com.bellalor.yubeitd.bean.NewestVersionModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取最新版本解析JSON类
 */
public class GetNewestVersionBeanParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToNewestVersionBean(json);
		return resultModel;
	}
	
	private NewestVersionBean jsonToNewestVersionBean(String json) {
		NewestVersionBean nvb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			try{
				JSONObject jobj = new JSONObject(json);
				nvb = new NewestVersionBean();
				nvb.setRetcode(jobj.getInt("retcode"));
				nvb.setRetmsg(jobj.getString("retmsg"));
				// Other codes leave data unset, so callers get the code and message without a
				// model.
				if(jobj.getInt("retcode") == 1){
					JSONObject jobj1 = jobj.getJSONObject("data");
					NewestVersionModel lnb = new NewestVersionModel();
					lnb.setNumber(jobj1.getInt("number"));
					lnb.setApp_type(jobj1.getString("app_type"));
					lnb.setDownload_url(jobj1.getString("download_url"));
					lnb.setDescription(jobj1.getString("description"));
					lnb.setApp_platform(jobj1.getString("app_platform"));
					lnb.setCreated_time(jobj1.getString("created_time"));
					nvb.setData(lnb); 
				}
			}catch(JSONException e){
				e.printStackTrace();
				nvb = null;
			}
		}else{
			nvb = null;
		}
		return nvb;
	}
}
