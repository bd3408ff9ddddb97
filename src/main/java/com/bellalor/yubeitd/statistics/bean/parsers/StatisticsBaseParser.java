/*
 * Holds a JSON string and a Gson instance per parser; subclasses implement parse by calling
 * fromJson with their target class.
 */
package com.bellalor.yubeitd.statistics.bean.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Description Statistics的解析基类
 */
public abstract class StatisticsBaseParser<T> {

    protected Gson mGson = new Gson();

    protected String jsonString;

    private T model;

    public StatisticsBaseParser(String jsonString) {
        this.jsonString = jsonString;
    }

    public abstract T parse();

    /**
     * On a JsonSyntaxException the trace is printed and model keeps its earlier value, which is
     * null if no parse has succeeded. Other Gson exceptions propagate to the caller.
     */
    protected T fromJson(Class<T> clazz) {
        try {
            model = mGson.fromJson(jsonString, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return model;
    }
}
