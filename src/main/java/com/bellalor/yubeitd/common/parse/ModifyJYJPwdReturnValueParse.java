/*
 * Reduces a password-change reply to a ModifyJYJPwdReturnValueBean holding only retcode and
 * retmsg; any further fields are ignored.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.ModifyJYJPwdReturnValueBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：修改交易精灵解析JSON类
 */
public class ModifyJYJPwdReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		Object resultModel = jsonToModifyJYJPwdReturnValueBean(json);
		return resultModel;
	}
	
	private ModifyJYJPwdReturnValueBean jsonToModifyJYJPwdReturnValueBean(String json){
		ModifyJYJPwdReturnValueBean rvb = null;
		if(!json.equals("") && !json.equals("{}") && !json.equals("[]")){
			try{
				JSONObject jobj = new JSONObject(json);
				// Both keys are required: a missing or non-integer retcode, or a missing retmsg,
				// throws and the result becomes null, as does an empty reply.
				rvb = new ModifyJYJPwdReturnValueBean();
				rvb.setRetcode(jobj.getInt("retcode"));
				rvb.setRetmsg(jobj.getString("retmsg")); 
			}catch(JSONException e){
				e.printStackTrace();
				rvb = null;
			}
		}else{
			rvb = null;
		}
		return rvb;
	}
}
