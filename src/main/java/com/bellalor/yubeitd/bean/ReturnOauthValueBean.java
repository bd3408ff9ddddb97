/*
 * Reply of a third-party login lookup: retcode and the bind flag decide the path, and when the
 * account is not bound, data supplies the outside user's picture, name, id and type.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Reply of 3rdPartyOauth/getUserInfo: bind "true" = account bound, else data holds the third-party user. */
public class ReturnOauthValueBean implements Serializable {
	private static final long serialVersionUID = 4427830125624919461L;
	private String retcode;
	/**
	 * Has a setter but no getter, so the message cannot be read back through this class.
	 */
	private String retmsg;
	/**
	 * Text, not a boolean, so only an exact string comparison tells bound from unbound; null means
	 * the field was absent.
	 */
	private String bind;
	private DataS data;

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getBind() {
		return bind;
	}

	public DataS getData() {
		return data;
	}

	public void setData(DataS data) {
		this.data = data;
	}

	/** The third-party account of an unbound login. */
	public static class DataS implements Serializable {
		/**
		 * Read-only fields; there are no setters, so only deserialization fills them.
		 */
		private static final long serialVersionUID = -6101457893374020335L;
		private String headimg;
		private String userName;
		/**
		 * thirdId and thirdType together identify the outside account; either may be null if the
		 * reply left it out.
		 */
		private String thirdId;
		private String thirdType;

		public String getHeadimg() {
			return headimg;
		}

		public String getUserName() {
			return userName;
		}

		public String getThirdId() {
			return thirdId;
		}

		public String getThirdType() {
			return thirdType;
		}
	}
}
