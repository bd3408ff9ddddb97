/*
 * Reads live-stream settings from a reply whose retcode is "1", copying url, background_url,
 * live_status and mobileUrl from "data" into a LiveInfoBean. Any other retcode or a JSONException
 * gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.LiveInfoBean;
import com.bellalor.yubeitd.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInfoParse extends BaseJsonParser {

	  @Override
	  public Object parseJson(String json) {
	        Object resultModel = jsonToLiveInfo(json);
	        return resultModel;
	    }
	  private LiveInfoBean jsonToLiveInfo(String json) {
	    	 LiveInfoBean returnData = null;
			        String retcode;
			        JSONObject jobj;JSONObject jsonObject;
			        try {
			            jsonObject = new JSONObject(json);
			            retcode = getValueByName(jsonObject, "retcode");
			            if (Utils.notEmpty(retcode) && retcode.equals("1")) {
			                // getJSONObject throws when "data" is absent or not an object, which
			                // the catch turns into null.
			                jobj = jsonObject.getJSONObject("data");
			                // optString keeps a partial data object usable: {"url":"a"} yields url
			                // "a" and three empty strings.
			                final String url =  jobj.optString("url", "");
			                final String backgroundurl = jobj.optString("background_url", "");
			                final String liveStatus = jobj.optString("live_status", "");
			                final String mobileUrl = jobj.optString("mobileUrl", "");

			                returnData = new LiveInfoBean();
			                returnData.setUrl(url);

			                returnData.setbackgroundUrl(backgroundurl);

			                returnData.setLiveStatus(liveStatus);

			                returnData.setMobileUrl(mobileUrl);

			            } 
			        } catch (JSONException e) {
			        	returnData=null;
			            e.printStackTrace();
			        }
		
			        return returnData;

			}
}
