package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Base of the trade response parsers: binds the reply JSON to the response class of the subclass.
 *
 * @param <T> the response class
 */
public abstract class TransResponseParser<T> {
	protected String jsonStr;
	protected Gson mGson = new Gson();

	public TransResponseParser(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public abstract T parse();

	/**
	 * Returns null for malformed JSON and for null or empty input, so callers test the result for null.
	 */
	protected T fromJson(Class<T> cls) {
		try {
			return mGson.fromJson(jsonStr, cls);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
}
