/*
 * Wraps one Java-WebSocket client for a fixed URI and passes its open, message, close and error
 * callbacks to an optional OnWebSocketListener, adding the URI to each call. The constructor
 * connects at once. tryNewConnectTask swaps in a fresh client on a background thread unless the
 * close flag is set, and it reuses the draft of the previous client. close() also runs on its own
 * thread, and both lock on this WebClient, so a reconnect and a close never run at the same time.
 * setCloseFlag and isNeedClose only record and report a delayed-close deadline; nothing in this
 * class closes the socket when the deadline passes.
 */
package com.bellalor.yubeitd.crm.chat.websocket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class WebClient {

    private URI mURI;

    //聊天id
    public String    mChatId;

    /**
     * 是否需要关闭标志
     */
    private volatile boolean  isCloseFlag = true;

    /**
     * 设置延迟关闭链接
     */
    private long closeConnectTime;

    private OnWebSocketListener mOnWebSocketListener;

    private WebSocketClient mWebSocketClient;

    private Draft mDraft;

    /**
     * Delay in milliseconds between setCloseFlag(true) and the point where isNeedClose() starts to
     * return true.
     */
    public final long CLOSE_CONNECT_DELAY_TIME = 5000;

    //连接超时时间
    private final int  CONNECT_TIMEOUT = 5000;

    public WebClient(URI uri) {
        mURI = uri;
        // The field starts as true but is cleared here, so tryNewConnectTask can reconnect any
        // client made through this constructor.
        isCloseFlag = false;
        // Only the first connection uses a new Draft_17. Later reconnects copy the draft held by
        // the client they replace.
        mDraft = new Draft_17();
        initWebSocketClient();
    }

    /**
     * 设置websocket监听回调
     * @param onWebSocketListener
     */
    public void setmOnWebSocketListener(OnWebSocketListener onWebSocketListener) {
        mOnWebSocketListener = onWebSocketListener;
    }

    public WebSocketClient getmWebSocketClient() {
        return mWebSocketClient;
    }

    public void setCloseFlag(boolean isClose){
        isCloseFlag = isClose;
        if (isClose) {
            // The deadline is counted from the time of this call. For example, a call at t=1000 ms
            // sets 6000, and isNeedClose() returns true from 6001 ms on.
            closeConnectTime = System.currentTimeMillis() + CLOSE_CONNECT_DELAY_TIME;
        } else {
            // A deadline of zero means no close is pending, and isNeedClose() then returns false
            // whatever the clock reads.
            closeConnectTime = 0;
        }
    }

    public boolean isCloseFlag(){
        return isCloseFlag;
    }

    public boolean isNeedClose(){
        return closeConnectTime != 0 && System.currentTimeMillis() > closeConnectTime;
    }

    public String getChatId(){
        return mChatId;
    }

    public void setChatId(String chatId){
        mChatId = chatId;
    }

    public void close() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the same monitor as tryNewConnectTask, so it closes whichever client is
                // current once any running reconnect has finished.
                synchronized (WebClient.this) {
                    mWebSocketClient.close();
                }
            }
        }).start();
    }

    /**
     * 尝试创建一个新的连接
     */
    public void tryNewConnectTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (WebClient.this) {
                    // After setCloseFlag(true), reconnect requests are dropped until the flag is
                    // cleared again.
                    if (isCloseFlag) {
                        return;
                    }
                    try {
                        if (mWebSocketClient != null) {
                            // The old client's draft is read before closing it, so the new client
                            // uses the same protocol draft.
                            mDraft = mWebSocketClient.getDraft();
                            mWebSocketClient.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (mWebSocketClient != null) {
                            mWebSocketClient = null;
                        }
                        // This runs in finally, so a new client is built and connected even when
                        // closing the old one throws.
                        initWebSocketClient();
                    }
                }

            }
        }).start();
    }

    private void initWebSocketClient() {
        // Passes no extra handshake headers and a connect timeout of 5000 ms. Each callback checks
        // for a missing listener and forwards only when one is set.
        mWebSocketClient = new WebSocketClient(mURI, mDraft, null, CONNECT_TIMEOUT) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                if (mOnWebSocketListener != null) {
                    mOnWebSocketListener.onOpen(mURI);
                }
            }

            @Override
            public void onMessage(String msg) {
                if (mOnWebSocketListener != null) {
                    mOnWebSocketListener.onMessage(mURI, msg);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (mOnWebSocketListener != null) {
                    mOnWebSocketListener.onClose(mURI);
                }
            }

            @Override
            public void onError(Exception e) {
                if (mOnWebSocketListener != null) {
                    mOnWebSocketListener.onError(mURI, e);
                }
            }
        };
        // connect() returns without waiting. The outcome shows up later through onOpen or onError.
        mWebSocketClient.connect();
    }
}
