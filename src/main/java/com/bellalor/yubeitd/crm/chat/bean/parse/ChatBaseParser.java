/*
 * Base for the chat JSON parsers: a subclass's parse() calls fromJson with its target class, which
 * runs Gson over the string given to the constructor.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 解析转换基类
 * 
 * @param <T> 解析后的model类型
 */
public abstract class ChatBaseParser<T> {
    protected String json;
    protected Gson mGson;
    protected T model;

    public ChatBaseParser(String json) {
        this.json = json;
        mGson = new Gson();
    }

    /**
     * 解析方法
     * 
     * @return 解析后的model
     */
    public abstract T parse();

    /**
     * json数据生成实体对象
     * 
     * @param clazz 实体类型
     * @return 解析后的model，解析失败时返回上一次的结果
     */
    public T fromJson(Class<T> clazz) {
        try {
            model = mGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e(clazz.getSimpleName() + "Parser", e.toString());
        }
        // After a JsonSyntaxException, model is left unchanged, so the result is null on a first
        // failure and the last good result after that.
        return model;
    }
}
