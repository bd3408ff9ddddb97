/*
 * Receives session creation, opening, closing and exception events that SocketHandlerAdapter
 * forwards from MINA, plus a reConnection callback that is handed the SocketConnectionManager.
 */
package com.bellalor.yubeitd.net.socket;

import org.apache.mina.core.session.IoSession;

/**
 * @ClassName: IsocketConnectionListener
 * @Description: 定义 Socket 连接 监听器
 */
public interface IsocketConnectionListener {

	void onSocketConnectionCreated(IoSession session);
	
	void onSocketConnectionOpened(IoSession session);
	
	void onSocketConnectionClosed(IoSession session);
	
	void exceptionCaught(IoSession session, Throwable cause);
	
	void reConnection(SocketConnectionManager manager);
}
