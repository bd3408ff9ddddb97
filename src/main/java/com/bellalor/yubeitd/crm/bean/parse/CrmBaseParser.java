/*
 * Shared Gson parsing for CRM responses: each subclass passes its JSON in the constructor and
 * implements parse by calling fromJson with its response class.
 */
package com.bellalor.yubeitd.crm.bean.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public abstract class CrmBaseParser<T> {
    protected String jsonString;
    protected Gson mGson = new Gson();
    protected T jsonModel;

    public CrmBaseParser(String jsonString) {
        this.jsonString = jsonString;
    }

    public abstract T parse();

    /**
     * On malformed JSON the error is logged and jsonModel keeps its prior value, null before any
     * successful parse.
     */
    public T fromJson(Class<T> cls) {
        try {
            jsonModel = mGson.fromJson(jsonString, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("jsonPaserErr--" + cls.getSimpleName(), e.toString());
        }
        return jsonModel;
    }
}
