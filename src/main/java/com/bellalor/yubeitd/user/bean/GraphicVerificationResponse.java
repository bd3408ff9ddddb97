package com.bellalor.yubeitd.user.bean;

import com.bellalor.yubeitd.bean.ReturnValueBean;

import java.io.Serializable;

/**
 * 图形验证码<BR>
 * Reply of getCodeUrl: the captcha image url and the key sent back with the typed code.
 */
public class GraphicVerificationResponse extends ReturnValueBean {

	private static final long serialVersionUID = -4179433527013360627L;

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 2364094571930615878L;
		private String url;
		private String key;

		public String getUrl() {
			return url;
		}

		public String getKey() {
			return key;
		}
	}
}
