/*
 * Callback interface with a single no-argument method that is called when a response arrives.
 */
package com.bellalor.yubeitd.crm.chat.service;

public interface ChatResponseCallBack {
    /**
     * 响应回调
     */
    void onResponse();
}
