/*
 * Base for typed parsers that keep the JSON string given to the constructor and map it with Gson
 * through fromJson; subclasses supply parse.
 */
package com.bellalor.yubeitd.common.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 封装Gson，解析数据异常后，自动返回Null
 */

public abstract class BaseResponseParser<T> {
	
	protected Gson mGson;
	protected String jsonString;
	protected T jsonModel;
	
	
	public BaseResponseParser(String json){
		mGson=new Gson();
		this.jsonString=json;
	}
	
	public abstract T parse();
	
	/**
	 * 将json字符串解析成对象，如果异常，则返回Null
	 */
	public T fromJson(Class<T> clazz){
		try {
			jsonModel=mGson.fromJson(jsonString, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("jsonPaserErr--" + clazz.getSimpleName(), e.toString());
		}
		// After a syntax error this is whatever jsonModel held before, which is null on a first
		// call.
		return jsonModel;
	}
	
}
