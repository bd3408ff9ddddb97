/*
 * Extends SocketHandlerAdapter and overrides messageReceived only to call the superclass, so
 * received messages are handled exactly as in the parent.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.net.socket.SocketHandlerAdapter;

import org.apache.mina.core.session.IoSession;

public class ForeExchgeMsgHandlerAdapter extends SocketHandlerAdapter {
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		super.messageReceived(session, message);
	}
}
