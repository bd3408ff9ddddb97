/*
 * Maps the whole response, not just its data field, into an ExpressNewReturnValueBean with Gson.
 * Empty, {} or [] input returns null, and no retcode is checked.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.ExpressNewReturnValueBean;

import java.lang.reflect.Type;

public class ExpressNewReturnValueParse extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToReturnValueBean(json);
	}
	
	private ExpressNewReturnValueBean jsonToReturnValueBean(String json){
		ExpressNewReturnValueBean express = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<ExpressNewReturnValueBean>() {}.getType();
			Gson gson = new Gson();
			express = gson.fromJson(json, type);
		}
		return express;
	}

}
