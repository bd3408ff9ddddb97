/*
 * Abstract MINA handler that forwards session lifecycle events and errors to an optional
 * IsocketConnectionListener, and routes each received message to the inherited
 * notifyReceivedMessage. EchoSocket installs it on the connector behind the codec filter, so
 * messages arriving here are the MessageData frames that SocketDecoder emits.
 */
package com.bellalor.yubeitd.net.socket;

import com.bellalor.yubeitd.bean.IoHandlerAdapterEx;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public abstract class SocketHandlerAdapter extends IoHandlerAdapterEx {

	protected static final String TAG = "SocketHandlerAdapter";
	protected static final boolean Debug = true;

	/**
	 * May be null; every forward checks first, so events are then simply skipped.
	 */
	private IsocketConnectionListener iSocketConnectionListener;

	public IsocketConnectionListener getSocketConnectionListener() {
		return iSocketConnectionListener;
	}

	public void setSocketConnectionListener(
			IsocketConnectionListener iSocketConnectionListener) {
		this.iSocketConnectionListener = iSocketConnectionListener;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#sessionCreated(org.apache.mina.core.session.IoSession) 
	 */
	@Override
	public void sessionCreated(IoSession session) throws Exception {
		// Only notifies the listener; the superclass handler is not called here.
		if (iSocketConnectionListener != null) iSocketConnectionListener.onSocketConnectionCreated(session);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#sessionOpened(org.apache.mina.core.session.IoSession) 
	 */
	@Override
	public void sessionOpened(IoSession session) throws Exception {
		// The superclass runs first, then the listener learns the session is open.
		super.sessionOpened(session);
		if (iSocketConnectionListener != null) iSocketConnectionListener.onSocketConnectionOpened(session);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#sessionClosed(org.apache.mina.core.session.IoSession) 
	 */
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		// Closes the session immediately, dropping pending writes, before the listener is told it
		// closed.
		session.close(true);
		if (iSocketConnectionListener != null) iSocketConnectionListener.onSocketConnectionClosed(session);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#sessionIdle(org.apache.mina.core.session.IoSession, org.apache.mina.core.session.IdleStatus)
	 */
	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		super.sessionIdle(session, status);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#exceptionCaught(org.apache.mina.core.session.IoSession, java.lang.Throwable) 
	 */
	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		// The listener sees the error before the superclass handling runs.
		if (iSocketConnectionListener != null) iSocketConnectionListener.exceptionCaught(session, cause);
		super.exceptionCaught(session, cause);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#messageReceived(org.apache.mina.core.session.IoSession, java.lang.Object) 
	 */
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		// No superclass call: received messages go only to notifyReceivedMessage, with the session
		// they arrived on.
		notifyReceivedMessage(session, message);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.mina.core.service.IoHandlerAdapter#messageSent(org.apache.mina.core.session.IoSession, java.lang.Object) 
	 */
	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
	}

}
