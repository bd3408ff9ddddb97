package com.bellalor.yubeitd.net.socket;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * @ClassName: SocketConnectionManager
 * @Description: 控制所有 Socket 连接, 管理的是 IoSession
 */
public class SocketConnectionManager {

	protected static final String TAG = "SocketConnectionManager";
	protected static final boolean Debug = true;
	
	private static SocketConnectionManager manager;
	private Map<String, IoSession> sessionMap;
	private EchoSocket echoSocket;
	private IoSession session;
	
	private SocketConnectionManager() {
		super();
		this.sessionMap = new HashMap<String, IoSession>();
		this.echoSocket = new EchoSocket();
	}
	
	public static SocketConnectionManager getInstance() {
		if (null == manager) {
			manager = new SocketConnectionManager();
		}
		
		return manager;
	}
	
	/**
	 * <p>Title: putIoSession</p>
	 * <p>Description: </p>
	 * @param host
	 * @param port
	 * @param ioSession
	 */
	public void putIoSession(String host, int port, IoSession ioSession) {
		String key = host + " " + port;
		IoSession session = findSession(host, port);
		if (session == null) {
			this.sessionMap.put(key, ioSession);
		}
	}
	
	/**
	 * <p>Title: getIoSession</p>
	 * <p>Description: </p>
	 * @param host
	 * @param port
	 * @param handler
	 * @return
	 */
	public IoSession getIoSession(String host, int port, SocketHandlerAdapter handler) {
		String key = host + " " + port;
		synchronized (SocketConnectionManager.manager) {
			if (sessionMap.containsKey(key)) {
				session = sessionMap.get(key);
				if (session.isConnected()) {
					return session;
				}
				session = this.echoSocket.echoSocket(host, port, handler);
				if (session != null) {
					sessionMap.put(key, session);
				}
			} else {
				session = this.echoSocket.echoSocket(host, port, handler);
				if (session != null) {
					sessionMap.put(key, session);
				}
			}
		}
		return session;
	}
	
	/**
	 * <p>Title: findSession</p>
	 * <p>Description: </p>
	 * @param host
	 * @param port
	 * @return
	 */
	public IoSession findSession(String host, int port) {
		IoSession session = null;
		String key = host + " " + port;
		if (sessionMap.containsKey(key)) {
			session = sessionMap.get(key);
		}
		
		return session;
	}
	
	/**
	 * <p>Title: closeSession</p>
	 * <p>Description: </p>
	 * @param host
	 * @param port
	 */
	public void closeSession(String host, int port) {
		String key = host + " " + port;
		IoSession session = null;
		if (sessionMap.containsKey(key)) {
			session = sessionMap.get(key);
			if (!session.isClosing()) {
				sessionMap.remove(key);
				session.close(true);
			}
		}
	}
	
	/**
	 * @Title: dispose
	 * @Description: 关闭指定 host/port 的 session，并释放 socket 连接器；
	 */
	public void dispose(String host, int port) {
		String key = host + " " + port;
		synchronized (SocketConnectionManager.manager) {
			closeSession(host, port);
			echoSocket.dispose();
		}
	}

}
