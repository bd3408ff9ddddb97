package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.bellalor.yubeitd.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The default parseJson returns null, so each subclass overrides it.
 */
public abstract class BaseJsonParser implements JsonParser {

	@Override
	public Object parseJson(String json) {
		return null;
	}

	/**
	 * 获取json中指定字段值
	 * 
	 * @param jobj
	 * @param name
	 * @return 成功返回value，失败返回null
	 * @throws JSONException
	 */
	protected String getValueByName(JSONObject jobj, String name) throws JSONException{
		// An absent key gives null. A present key gives its string form, so a number 1 comes back
		// as "1".
		if(jobj.has(name)){
			return jobj.optString(name, "");
		}else{
			return null;
		}
	}
	
	/**
	 * json 转PageInfoJavaBean对象
	 * @param clazz
	 * @param json
	 * @return PageInfoBean
	 */
	protected PageInfoBean jsonToPageInfo(
			Class<PageInfoBean> clazz,
			String json){
		Gson gson = new Gson();
		PageInfoBean objJson=gson.fromJson(json,clazz);
		return objJson;
	}
}
