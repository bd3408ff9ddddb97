/*
 * Sends encoded request buffers over the shared quote socket and passes each received message to
 * an ActivityCallback together with a task id. A send that finds no live session does its work on
 * a new thread: it calls the synchronized start, which connects through startSocket, and then
 * writes only if a connected session exists afterwards. Received messages reach receive through
 * messageReceived in the parent class.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import com.bellalor.yubeitd.base.callback.ActivityCallback;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**
 * 提供回调的socket包装类对象
 *
 */

public class ForeExchgService extends ForeExchgSocket {
    /**
     * The single callback used by every receive; send(cb, buffer) and setArgs replace it.
     */
    protected ActivityCallback mCallBack=null;
    protected int taskId;

    public ForeExchgService(){
    }

    public ForeExchgService(ActivityCallback cb){
        mCallBack=cb;
    }

    public ForeExchgService(String host, int port){
        super(host,port);
    }

    /**
     * Send threads that find no session meet here one at a time: the first connects, the others
     * use its session.
     */
    public synchronized void start(){
        if(mSession==null || !mSession.isConnected()){
            mSession=startSocket(this);
        }
    }

    /**
     * 发送函数
     */
    public void send(ActivityCallback cb,final IoBuffer buffer){
        // The callback is swapped on the caller's thread before the write thread starts, so
        // replies that arrive later go to cb.
        mCallBack=cb;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mSession==null || !mSession.isConnected()){
                    start();
                }
                // A null or empty buffer, or a session still missing after start, means the data
                // is dropped without notice.
                if(buffer!=null && buffer.hasRemaining() && mSession!=null && mSession.isConnected()){
                    mSession.write(buffer);
                }
            }
        }).start();
    }

    public void send(final IoBuffer buffer){
        Thread sendThread=new Thread(new Runnable() {
            @Override
            public void run() {
                if(mSession==null || !mSession.isConnected()){
                    start();
                }
                if(buffer!=null && buffer.hasRemaining() && mSession!=null && mSession.isConnected()){
                    mSession.write(buffer);
                }
            }
        },"sendForeThread");
        sendThread.start();
    }


    public void setArgs(ActivityCallback cb,int taskid)
    {
        mCallBack=cb;
        taskId=taskid;
    }

    public void receive(Object object)
    {
        if (null!=mCallBack)
        {
            // Without a callback, the received object is discarded.
            mCallBack.onUpdateUI(taskId,object);
        }
    }

    public void send(IoSession session, final IoBuffer buffer){
        // A connected session passed in is written on the caller's thread; otherwise the write
        // falls back to this object's own session on a new thread.
        if(session!=null && session.isConnected()){
            session.write(buffer);
        }else{
            Thread sendThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    if(mSession==null || !mSession.isConnected()){
                        start();
                    }
                    if(buffer!=null && buffer.hasRemaining() && mSession!=null && mSession.isConnected()){
                        mSession.write(buffer);
                    }
                }
            },"sendForeThread");
            sendThread.start();
        }
    }
}
