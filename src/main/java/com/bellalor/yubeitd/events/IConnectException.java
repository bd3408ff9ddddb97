/*
 * Callback receiving the session, the outgoing buffer and its message id, named for connection
 * failures.
 */
package com.bellalor.yubeitd.events;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public interface IConnectException {
	
	void connectFail(IoSession session, IoBuffer ds, int msgId);
}
