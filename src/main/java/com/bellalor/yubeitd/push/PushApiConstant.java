/*
 * Constant strings for push API endpoints, each built by appending a path to HOST.
 */
package com.bellalor.yubeitd.push;

public interface PushApiConstant {
	
	/**
	 * 地址
	 */
	String HOST_INTRANET = "http://192.168.100.5:8010/sample-api/";
	String HOST_OUTSIDE = "http://api.sample-push.example/";
	/**
	 * Both endpoint constants below concatenate onto this choice, so changing it retargets them
	 * together.
	 */
	String HOST = HOST_OUTSIDE;
	
	/**
	 * 用户cid push
	 */
	String ADDUSERCLIENT = HOST + "sample_api_v20/AdminUser/addUserClientId";
	/**
	 * 添加token客户端
	 */
	String ADDTOKENCLIENT = HOST + "AdminUser/add_token_client";
	
	
	boolean isDebug = false; // 调试开关
	
}
