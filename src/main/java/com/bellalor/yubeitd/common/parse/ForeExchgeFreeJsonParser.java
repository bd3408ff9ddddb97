/*
 * Extracts a ForeExchgeModel list from a reply whose "data" is an array wrapping one object that
 * has its own "data" list. Otherwise the result is a ReturnValueBean carrying the outer retcode
 * and retmsg, so callers must check the returned type; an empty reply gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ReturnValueBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeExchgeFreeJsonParser extends BaseJsonParser {
	
	

	@Override
	public Object parseJson(String json) {
		Object resultModel = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			Gson gson = new Gson();
			List<ForeExchgeModel> newsList = null;
			ReturnValueBean rvb = new	ReturnValueBean();
			// falls back to the return value bean when no list can be read
			resultModel = rvb;
			Type type = new TypeToken<List<ForeExchgeModel>>(){}.getType();
			try{
				JSONObject jobj = new JSONObject(json);
				rvb.setRetcode(Integer.valueOf(getValueByName(jobj, "retcode")));
				rvb.setRetmsg(getValueByName(jobj, "retmsg"));
				String datao = getValueByName(jobj, "data");
				// Keeps the text between the first "[" and the last "]"; with no brackets this
				// throws and the bean stays the result.
				String data = datao.substring(datao.indexOf("[")+1, datao.lastIndexOf("]"));
				JSONObject jobj1 = new JSONObject(data);
					String data1 = getValueByName(jobj1,"data");
					// Empty lists, plain or nested, leave the bean as the result.
					if(!data1.equals("[]") && !data1.equals("[[]]")){
						newsList = gson.fromJson(data1,type);
						resultModel = newsList;
					}
			}catch(JSONException | IndexOutOfBoundsException | NullPointerException | NumberFormatException e){
				e.printStackTrace();
			}
			
			
		}else {
			resultModel = null;
		}
		return resultModel;
	}
}
