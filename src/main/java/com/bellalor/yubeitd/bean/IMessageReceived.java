package com.bellalor.yubeitd.bean;

import org.apache.mina.core.session.IoSession;

/**
 * 注册消息接口。
 */
public interface IMessageReceived {
    /**
     * 接收到消息后执行的操作。
     * @param session 通信管道的会话。
     * @param Message 接收到得消息。
     * @throws Exception
     */
    void messageReceived(IoSession session, Object Message) throws Exception;
}
