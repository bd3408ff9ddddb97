/*
 * Opens one TCP connection through Apache MINA. echoSocket() builds a fresh NIO connector with the
 * codec filter and the caller's handler, blocks until the connect attempt ends, and keeps the
 * resulting session in a field. dispose() closes that session and the connector;
 * SocketConnectionManager holds one instance and calls both.
 */
package com.bellalor.yubeitd.net.socket;

import java.net.InetSocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * @ClassName: EchoSocket
 * @Description: 处理 socket 连接相关操作,创建socket；
 */
public class EchoSocket {

	protected static final String TAG = "EchoSocket";
	protected static final boolean Debug = true;

	private CodecFactory codecFactory;
	private IoConnector connector = null;
	private IoSession session = null;

	public EchoSocket() {
		super();
		this.codecFactory = new CodecFactory();
		initSocket();
	}

	public IoSession getSession() {
		return session;
	}

	public void setSession(IoSession session) {
		this.session = session;
	}

	private void initSocket() {
	
	}

	/**
	 * @Title: echoSocket
	 * @Description: create a socket connection;
	 * @return
	 */
	public IoSession echoSocket(String host, int port,
			SocketHandlerAdapter handler) {
		// An older connector is disposed only when it no longer manages sessions, so a connection
		// still open on it keeps running.
		if (connector != null && !connector.isDisposed() && connector.getManagedSessionCount() == 0) {
			connector.dispose();
		}
		connector = new NioSocketConnector();
		connector.getFilterChain().addLast("codec",
				new ProtocolCodecFilter(codecFactory));
		connector.setHandler(handler);
		// Connect attempts give up after 15 seconds.
		connector.setConnectTimeoutMillis(15000);
		SocketSessionConfig cfg = (SocketSessionConfig) connector
				.getSessionConfig();
		// Disables Nagle's algorithm so small frames are sent immediately.
		cfg.setTcpNoDelay(true);
		synchronized (connector) {
			if (!connector.isDisposed()) {
				ConnectFuture connFuture = connector.connect(new InetSocketAddress(host, port));
				connFuture.awaitUninterruptibly();
				if (connFuture.isDone()) {
					// A failed attempt clears the session and disposes the connector, so the
					// caller receives null.
					if (!connFuture.isConnected()) {
						session = null;
						connector.dispose();
					} else {
						try {
							session = connFuture.getSession();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return session;
	}

	/**
	 * 
	 * @Title: dispose
	 * @Description: dispose the socket connection;
	 */
	public void dispose() {
		if (getSession() != null && getSession().isConnected()) {
			// close(true) closes at once without waiting for queued writes to flush.
			getSession().close(true);
		}
		if (connector != null && !connector.isDisposed()) {
			connector.dispose();
		}
	}
}
