// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): what GET and POST builders share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

	protected String url;
	protected Object tag;
	protected Map<String, String> params = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T tag(Object tag) {
		this.tag = tag;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addParams(String key, String val) {
		params.put(key, val);
		return (T) this;
	}

	public abstract RequestCall build();
}
