/*
 * Single shared quotation client that sends request buffers on background threads and posts every
 * received MessageData to the default EventBus as a QuotationReceiveEvent. A send that finds no
 * live session calls the synchronized start, which connects through startSocket with this object
 * as handler before writing.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import com.bellalor.yubeitd.base.callback.ActivityCallback;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.market.event.MarketEvent;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * Quotation Socket 连接
 */

public class QuotationClientService extends QuotationClientSocket {

    private QuotationClientService() {

    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when threads
     * race on first use.
     */
    public static QuotationClientService get() {
        if (service == null) {
            synchronized (QuotationClientService.class) {
                if (service == null) {
                    service = new QuotationClientService();
                }
            }
        }
        return service;
    }

    private static volatile QuotationClientService service;

    /**
     * The callback and session variants do nothing; only send(buffer) writes data.
     */
    @Override
    public void send(ActivityCallback mCallBack, IoBuffer buffer) {

    }

    @Override
    public void send(IoSession session, IoBuffer buffer) {

    }

    @Override
    public void send(final IoBuffer buffer) {
        Thread sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mSession == null || !mSession.isConnected()) {
                    start();
                }
                // A null or empty buffer, or no connected session after start, drops the data
                // without notice.
                if (buffer != null && buffer.hasRemaining() && mSession != null && mSession.isConnected()) {
                    mSession.write(buffer);
                }
            }
        }, "QuotationSendThread");
        sendThread.start();
    }

    /**
     * Quotation Socket连接开始
     */
    private synchronized void start() {
        // Send threads that find no session meet here one at a time; the first connects.
        if (mSession == null || !mSession.isConnected()) {
            mSession = startSocket(this);
        }
    }



    @Override
    public void receive(Object object) {
        // The cast expects the codec to yield MessageData; a null message posts nothing.
        MessageData msg = (MessageData) object;
        if (msg != null) {
            postEvent(msg);
        }
    }

    @Override
    public void setArgs(ActivityCallback cb, int taskid) {

    }

    private void postEvent(MessageData data) {
        MarketEvent.QuotationReceiveEvent event = new MarketEvent.QuotationReceiveEvent();
        event.setData(data);
        EventBus.getDefault().post(event);
    }

}
