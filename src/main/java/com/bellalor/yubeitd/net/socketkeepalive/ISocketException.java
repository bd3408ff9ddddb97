package com.bellalor.yubeitd.net.socketkeepalive;

import org.apache.mina.core.session.IoSession;

/**
 * socket 回调接口
 *
 */


public interface ISocketException{
    /**
     * 重连回调
     * @param session
     */
    void reConnect(IoSession session);
}
