// Stand-in for an ad SDK (com.asd.gb.a): the answer to an ad request.
package com.asd.gb.a;

public interface IMcNativeSuccessBack {

	void onSuccess(McSDKInfo info);

	void onFailed(String message);
}
