package com.bellalor.yubeitd.bean;

import java.util.Vector;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 *  对IoHandlerAdapter类进行扩展，使之支持事件操作。
 */
public class IoHandlerAdapterEx extends IoHandlerAdapter {

    /** 是否显示调试信息。 */
    protected static final boolean Debug = true;
    /** 日志调试标志。 */
    protected static final String TAG = "Observable";
    /** 注册消息处理容器。  */
    private Vector<IMessageReceived> ReceivedMessages = new Vector<IMessageReceived>();

    /**
     *  向集合中添加新的注册消息。
     *@param listener 注册消息。
     */
    public synchronized void addMessage(IMessageReceived listener) {
        // A null listener is ignored. A listener already registered is not added again, so it is
        // called once per message.
        if (listener != null) {
            if (!ReceivedMessages.contains(listener)) {
                ReceivedMessages.addElement(listener);
            }
        }
    }

    /**
     *  删除注册消息。
     *@param listener 要删除的注册消息。
     */
    public synchronized void deleteMessage(IMessageReceived listener) {
        // Removing a listener that was never registered does nothing.
        if (ReceivedMessages.contains(listener)) {
            ReceivedMessages.removeElement(listener);
        }
    }

    /**
     *  执行所有注册消息的接收动作。
     *@param session 消息通信的会话。
     *@param message 消息。
     */
    public synchronized void notifyReceivedMessage(IoSession session, Object message) {
        // Each listener is called in its own try, so one that throws does not stop the listeners
        // after it; its exception is only printed. Listeners run while this
        // handler's lock is held.
        try {
            for (IMessageReceived received : ReceivedMessages) {
                try {
                	received.messageReceived(session, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	
}
