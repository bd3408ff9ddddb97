/*
 * Declares the socket operations a quote client offers: connect with a handler, send a buffer with
 * or without a callback or through a given session, route received messages, and close.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import com.bellalor.yubeitd.base.callback.ActivityCallback;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public interface ISocketManager {
    /*创建一个session*/
    IoSession startSocket(SocketIoHandlerAdpter sioha);

    /*带回调产送*/
    void send(ActivityCallback cb, IoBuffer buffer);

    /*不需要回调*/
    void send(final IoBuffer buffer);

    void setArgs(ActivityCallback cb, int taskid);

    void receive(Object obj);

    /*关闭socket*/
    void closeSocket();

    /*指定session 发送数据*/
    void send(IoSession ios, final IoBuffer buffer);
}
