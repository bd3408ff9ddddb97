/*
 * Wraps one JsonParser strategy and forwards parseJson to it, returning null when no parser was
 * given or the input is null or empty, so wrapped parsers get no empty text through this wrapper.
 */
package com.bellalor.yubeitd.common.parse;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：父类方法含有接口参数。用于调用接口，实现具体功能
 */
public class JsonParserContent {
	private JsonParser jsonParser;

    public JsonParserContent(){}

    public JsonParserContent(JsonParser jp) {
        this.jsonParser = jp;
    }

    public Object parseJson(String json) {
        Object obj = null;
        if (this.jsonParser != null && !TextUtils.isEmpty(json)) {
            obj = jsonParser.parseJson(json);
        }
        return obj;
    }

    private String getValueByName(JSONObject jobj, String name)	throws JSONException {
		return jobj.has(name) ? jobj.getString(name) : null;
	}
}
