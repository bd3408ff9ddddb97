package com.bellalor.yubeitd.net.http;

public interface OnHttpResponseListener {
	/** get data success method<br /> 
	 * response data is {@link java.io.InputStream} or {@link String} etc. */
	public void onSuccess(int code, Object data);
	
	/** get data error  method*/
	public void onError(int errorCode, int code, Object data);
}
