package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Global part of the TD (sessionId, sessionKey, userId) and Spdb (userId = openId, orgCode, orgNodeCode) requests.
 */
public class Global {
	private String sessionId;
	private String sessionKey;
	private String userId;
	private String orgCode;
	private String orgNodeCode;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOrgNodeCode(String orgNodeCode) {
		this.orgNodeCode = orgNodeCode;
	}
}
