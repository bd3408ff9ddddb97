// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): POST, the params as a form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

	@Override
	public RequestCall build() {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// okhttp refuses null names/values; a null value goes as an empty one.
			form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		try {
			return new RequestCall(new Request.Builder().url(url).tag(tag).post(form.build()).build());
		} catch (IllegalArgumentException e) {
			return new RequestCall(e);
		}
	}
}
