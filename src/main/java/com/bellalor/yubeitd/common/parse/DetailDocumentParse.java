/*
 * Maps the data field of a detail page response into a DetailDocumentBean with Gson once retcode
 * is the string 1. It returns null for empty input, for another retcode, for data that
 * Utils.notEmpty rejects or that equals [], and for malformed outer JSON.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.DetailDocumentBean;
import com.bellalor.yubeitd.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分析师，大佬详情接口文档页解析
 */


public class DetailDocumentParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToDetailDocumentBean(json);
	}
	
	public DetailDocumentBean jsonToDetailDocumentBean(String json){
		DetailDocumentBean list = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			Type type = new TypeToken<DetailDocumentBean>() {}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				String retcode = getValueByName(jsonObject, "retcode");
				getValueByName(jsonObject, "retmsg");
				if(!retcode.equals("1")){
					return null;
				}
				// An empty array in data means no document, so the result stays null.
				if(Utils.notEmpty(data) && !data.equals("[]")){
					list=gson.fromJson(data,type);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
