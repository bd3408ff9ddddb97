/*
 * Reconnect filter that ForeExchgSocket adds to each connector. When a session closes without the
 * user-close mark and the owner holds no other live session, it retries the owner's connector
 * every 3 s until a connection succeeds. It then hands the new session to the owner's
 * ISocketException callback.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import android.util.Log;

import com.bellalor.yubeitd.util.Utils;

import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;

/**
 * 超时重连机制
 */
public class IoFilterListener extends IoFilterAdapter {
    /**
     * Back reference whose mSession, connector and iSocketCb are read when the close event
     * arrives.
     */
    private ForeExchgSocket echoSocket = null;


    public IoFilterListener(ForeExchgSocket es){
        echoSocket = es;
    }


    @Override
    public void filterClose(IoFilter.NextFilter nextFilter, IoSession session) throws Exception {
        super.filterClose(nextFilter, session);
    }

    @Override
    public void sessionClosed(IoFilter.NextFilter nextFilter, IoSession session) throws Exception {
        IoSession ioSession;
        // Read before the close is passed on; only closeSocket sets it, to UserClosed.
        String intention = (String) session.getAttribute("intention");
        // The close is passed down the chain first, whether or not a reconnect follows.
        super.sessionClosed(nextFilter, session);
        if(Utils.notEmpty(intention))
        {
            if(intention.equals("UserClosed"))
            {
                return;
            }
        }

        // closed管理
        if(echoSocket.mSession != null && echoSocket.mSession.isConnected())
        {
            // The owner already holds another live session, so this close needs no reconnect.
            return;
        }

        // The loop has no retry limit and runs on the thread that delivers the close event.
        for(;;){
            try{

                Thread.sleep(3000L);
                ConnectFuture future=echoSocket.connector.connect();
                future.awaitUninterruptibly();// 等待连接创建完成
                // A failed attempt makes getSession throw, so control goes to the catch and tries
                // again after the next 3 s sleep.
                ioSession=future.getSession();
                if(ioSession.isConnected()==true){
                    Log.i("echoSocket",
                            "FilterAdpter断线重连[" + echoSocket.connector.getDefaultRemoteAddress() + "]成功");
                    // The new session is only given to the callback; echoSocket.mSession is not
                    // updated here.
                    echoSocket.iSocketCb.reConnect(ioSession);
                    break;
                }
            }catch (Exception ex) {
                ex.printStackTrace();
                Log.i("echoSocket", "重连服务器失败，3秒后再连接:"+ex.getMessage()+":"+echoSocket.connector.getDefaultRemoteAddress());
            }
        }
    }
}
