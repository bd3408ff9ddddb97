// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): GET, the params as query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

	@Override
	public RequestCall build() {
		HttpUrl parsed = HttpUrl.parse(url == null ? "" : url);
		// Bad urls reach onError on execute, where the library throws at build.
		if (parsed == null)
			return new RequestCall(new IllegalArgumentException("unexpected url: " + url));
		HttpUrl.Builder urlBuilder = parsed.newBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			urlBuilder.addQueryParameter(e.getKey(), e.getValue());
		}
		return new RequestCall(new Request.Builder().url(urlBuilder.build()).tag(tag).get().build());
	}
}
