/*
 * Base class for receivers handling messages from an Apache MINA IoSession. It keeps an optional
 * Android Context and an ActivityCallback for subclasses. Subclasses must implement handleError.
 * messageReceived here has an empty body, so a subclass that does not override it ignores every
 * message.
 */
package com.bellalor.yubeitd.bean;

import android.content.Context;

import com.bellalor.yubeitd.base.callback.ActivityCallback;

import org.apache.mina.core.session.IoSession;

public abstract class SocketMessageReceiver implements IMessageReceived {

    /**
     * Compile-time constants that subclasses can use to gate and tag log output.
     */
    protected static final boolean Debug = true;
    protected static final String TAG = "SocketMessageReceiver";
    protected Context context;
    protected ActivityCallback callback;

    /**
     * Leaves both context and callback null; a subclass built this way needs setCallback before
     * using callback.
     */
    protected SocketMessageReceiver() {
        this(null, null);
    }

    /**
     * Context stays null here, so subclasses built with this constructor must not rely on context.
     */
    public SocketMessageReceiver(ActivityCallback callback) {
        this(null, callback);
    }

    public SocketMessageReceiver(Context context, ActivityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected abstract void handleError();

    public ActivityCallback getCallback() {
        return callback;
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * Empty body: received messages are dropped unless a subclass overrides this method.
     */
    @Override
    public void messageReceived(final IoSession session, Object message)
            throws Exception {

    }

}
