/*
 * Base server response holding only the info node; subclasses in this package add head or body
 * nodes alongside it.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 服务器响应数据结构
 */
public class ChatResponseBaseWithInfo {
    /**
     * 响应节点信息
     */
    private ChatResponseInfo info;

    public ChatResponseInfo getInfo() {
        return info;
    }

    public void setInfo(ChatResponseInfo info) {
        this.info = info;
    }
}
