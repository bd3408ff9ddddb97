/*
 * Owns the MINA connection to the quotation server and the framing of protobuf requests and
 * responses. startSocket retries until it holds a connected session. It wires a filter chain in
 * which IoFilterListener reconnects after unplanned closes and a codec turns bytes into messages.
 * Each request builder encodes a protobuf message, stamps the body length and sequence number into
 * a reused per-type Header, and returns a flipped buffer of header plus body for sending. The
 * parse methods decode the body of a received MessageData, messageReceived forwards each decoded
 * message to receive, and closeSocket marks the session so that no reconnect follows.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.LoginQuotationServer;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteTimeoutException;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 带重连机制的核心类
 */
public abstract class ForeExchgSocket extends SocketThreadPoll {
    private static final String TAG = ForeExchgSocket.class.getSimpleName();
    protected IoConnector connector;
    /**
     * Read by the send threads in subclasses and by IoFilterListener before it reconnects;
     * closeSocket sets it to null.
     */
    protected IoSession mSession;
    /**
     * IoFilterListener calls reConnect on this with the new session after one of its reconnects
     * succeeds, so set it with setOnSocketListener before connecting.
     */
    public  ISocketException iSocketCb;


    public ForeExchgSocket() {
        host="quotes.example";
        port=38801;
    }

    public ForeExchgSocket(String host, int port) {
        super(host, port);
    }

    public void setOnSocketListener(ISocketException call){
        this.iSocketCb=call;
    }

    /**
     * One listener instance is added to every connector built by startSocket, and it reconnects
     * through whichever connector the connector field holds at close time.
     */
    private IoFilterListener ioFilterListener=new IoFilterListener(this);


    @Override
    public void closeSocket() {
        // With no session, nothing is closed and the connector is left as it is.
        if(mSession!=null){
            // Must be set before close so that IoFilterListener.sessionClosed sees the mark and
            // returns without reconnecting.
            mSession.setAttribute("intention", "UserClosed");
            // close(true) closes at once without waiting for queued writes to flush.
            mSession.close(true);
            mSession=null;
            Log.d("feishi", "closeSocket");
            if (connector != null && ! connector.isDisposed()){
                // Disposing releases the connector's I/O resources; the next startSocket builds a
                // fresh connector.
                connector.dispose();
                connector = null;
                Log.d("feishi", "closeSocket");

            }
        }
    }

    /**
     * Each request type keeps one Header that its builder mutates on every call (sequence number,
     * body length), so the header always holds the values of the last build.
     */
    protected Header realTimeHeader = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, Constants.MSGID_SUBSCRIBE);
    private Header realTimeHeader1 = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, Constants.MSGID_REALTIME_MARKET_REQUEST);
    private Header min1DataHeader = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, Constants.MSGID_TIMELINE_REQUEST);
    private Header cycleDataHeader = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, Constants.MSGID_KLINEVIEW_REQUEST);
    private Header detailDataHeader = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, Constants.MSGID_TRADING_DATA_REQUEST);
    protected Header authenticationHeader = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, 3006);


    /**
     * Loops until a connect attempt yields a connected session. A failed attempt disposes its
     * connector and waits 5 s. An exception escaping an attempt also waits 5 s, then starts over.
     * An interrupt during a wait ends the loop with null.
     */
    @Override
    public IoSession startSocket(SocketIoHandlerAdpter receiverAdapter) {

        while (true)
        {
            try {
                IoSession session;
                for (; ; ) {
                    // 每次尝试都新建一个连接器
                    connector = new NioSocketConnector();
                    // The chain order is the reconnect filter first, then the codec, rebuilt the
                    // same way for each new connector.
                    connector.getFilterChain().addLast("reconnect", ioFilterListener);
                    connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codecFactory));
                    connector.setDefaultRemoteAddress(new InetSocketAddress(host, port));
                    // The handler gets the decoded messages; in this class, messageReceived passes
                    // them on to receive.
                    connector.setHandler(receiverAdapter);
                    // Each attempt waits at most 30 s for the TCP connect before the future
                    // reports failure.
                    connector.setConnectTimeoutMillis(30000L);
                    (( SocketSessionConfig)connector.getSessionConfig()).setTcpNoDelay(true);
                    ConnectFuture connFuture = connector.connect();
                    // Interrupts are ignored while waiting here; the 5 s wait after a failure
                    // stops on one.
                    connFuture.awaitUninterruptibly();
                    // Only a successful connect yields a session here; a failed or timed-out
                    // future leaves it null.
                    session = connFuture.isConnected() ? connFuture.getSession() : null;
                    if(!connFuture.isDone())
                    {
                        return session;
                    }
                    else if(connFuture.isConnected())
                    {
                        try
                        {
                            session = connFuture.getSession();
                            if(session != null && session.isConnected())
                            {
                                return session;
                            }
                            // A future that connected but whose session is no longer open disposes
                            // this connector and loops straight into a new attempt, without the 5
                            // s wait.
                            if (!connector.isDisposed())
                            {
                                connector.dispose();
                            }
                        }
                        catch(Exception ce)
                        {
                            ce.printStackTrace();
                            // An exception while reading the session returns the current value,
                            // possibly null, instead of retrying.
                            return session;
                        }
                    }
                    else
                    {
                        // The failed connector is disposed before the wait; an
                        // InterruptedException from this sleep reaches the outer catch and ends
                        // the method with null.
                        connector.dispose();
                        Thread.sleep(5000L);
                    }
                }

            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    // Restores the interrupt flag so the caller can still see the interrupt after
                    // null is returned.
                    Thread.currentThread().interrupt();
                    return null;
                }
                try{
                    // Any other exception waits 5 s; the outer while then starts over with a new
                    // connector.
                    Thread.sleep(5000L);
                }catch (InterruptedException e1) {
                    e1.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            
        }
    }
    
    /**
     * 用户登录行情系统
     * @return
     */
    public IoBuffer loginQuotationServer()
    {
        String username="YOUR_USERNAME";
        String password="YOUR_PASSWORD";
        String ip="";
        int clienttype=3;
        return loginQuotationServer(username,password,ip,clienttype);
    }

    /**
     * 用户登录行情系统
     * @return
     */
    public IoBuffer loginQuotationServer(String username,String password,String ip,int clienttype)
    {
        LoginQuotationServer.AuthenticationRequest.Builder builders = LoginQuotationServer.AuthenticationRequest.newBuilder();
        builders.setUsername(username);
        builders.setPassword(password);
        builders.setIp(ip);
        builders.setClienttype(clienttype);
        LoginQuotationServer.AuthenticationRequest requestAuthentication = builders.build();
        byte[] data = requestAuthentication.toByteArray();
        // 设置消息体长度
        authenticationHeader.setMsgDataLen(data.length);
        // A zero-sized buffer with auto-expand grows as the header and body are put into it.
        IoBuffer ioBuffer = IoBuffer.allocate(0);
        ioBuffer.setAutoExpand(true);
        // 拷贝消息头
        ioBuffer.put(getHeaderData(authenticationHeader));
        // 拷贝消息体
        ioBuffer.put(data);
        // Flip sets position 0 and the limit to header plus body length, so a write sends exactly
        // this frame.
        ioBuffer.flip();
        return ioBuffer;
    }

    /**
     * 订阅合约实时行情报价
     * @param codes 产品代码数组
     * @return
     */
    public IoBuffer subScribeRealTimeQuoteData(String[] codes, int seqId) {
        PublishSubscribe.QuotesSubscribe.Builder builders = PublishSubscribe.QuotesSubscribe.newBuilder();
        PublishSubscribe.QuotesSubscribe.SubscribeContract.Builder value = PublishSubscribe.QuotesSubscribe.SubscribeContract.newBuilder();
        // A null or empty array still sends an ADD request, but with no contracts in it.
        if(codes != null && codes.length > 0) {
            for(String code : codes) {
                // The same contract builder is reused; addSubContractes builds it at that moment,
                // so each entry keeps its own code. For example, codes {"A","B"} give two RealTime
                // entries, A and B.
                value.setContractCode(code);
                value.setType("RealTime");
                builders.addSubContractes(value);
            }
        }
        builders.setAction("ADD");
        builders.setPushType(1);
        PublishSubscribe.QuotesSubscribe requestStock = builders.build();
        byte[] data = requestStock.toByteArray();
        realTimeHeader.setSeqNo(seqId);
        realTimeHeader.setMsgDataLen(data.length);
        // The message id is set again here because realTimeHeader is protected and may have been
        // changed elsewhere.
        realTimeHeader.setMsgId(Constants.MSGID_SUBSCRIBE);
        IoBuffer ioBuffer = IoBuffer.allocate(0);
        ioBuffer.setAutoExpand(true);
        ioBuffer.put(getHeaderData(realTimeHeader));
        ioBuffer.put(data);
        ioBuffer.flip();
        return ioBuffer;

    }

    /**
     * 处理交易所回馈
     */
    @Override
    public void recvBackInfo(MessageData msgData) {
        PublishSubscribe.NewsSubscribe s = parseSubscribeMsg(msgData);
        try {
            // Action and error text are decoded as GBK; an unsupported charset is only printed.
            String action = s.getActionBytes().toString("gbk");
            s.getChannelList();
            int statucCode = s.getStatusCode();
            String msg = s.getErrorMsgBytes().toString("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取单个产品行情实体类
     */
    public List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> parseRealTimeQuoteData(MessageData msgData)
    {
        // The result is an empty list when msgData is null or its body fails to parse; otherwise
        // it is the response's list.
        List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> quoteList = new ArrayList<>();
        if(msgData != null)
        {

            try {


                RealTimeQuoteData.RealTimeQuoteDataResponse reponse=RealTimeQuoteData.RealTimeQuoteDataResponse.parseFrom(msgData.getData());
                quoteList=reponse.getRealDatasList();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return quoteList;
    }
    /**
     * 组包请求产品成交明细
     * @param code
     * @param count
     * @param sessionID
     * @return
     */
    public IoBuffer builderContractExchangeDetail(String code,int count,long sessionID,int seqId)
    {
        ContractExchangeDetail.ContractExchangeDetailRequest.Builder builder=
                ContractExchangeDetail.ContractExchangeDetailRequest.newBuilder();
        builder.setContractCode(code);
        builder.setDetailCount(count);
        builder.setSessionID(sessionID);
        ContractExchangeDetail.ContractExchangeDetailRequest request=builder.build();
        byte[] b=request.toByteArray();
        // The caller's seqId is stamped into the shared detail header before the header is
        // serialized.
        detailDataHeader.setSeqNo(seqId);
        detailDataHeader.setMsgDataLen(b.length);
        IoBuffer ioBuffer2=IoBuffer.allocate(0);
        ioBuffer2.setAutoExpand(true);
        ioBuffer2.put(getHeaderData(detailDataHeader));
        ioBuffer2.put(b);
        ioBuffer2.flip();
        return ioBuffer2;
    }
    /**
     * 组包请求分K行情实体类
     */
    public IoBuffer builderCycleQuoteData(String code,String cycle,
                                           long lastTime,int count,long sessionID,int seqId)
    {
        CycleQuoteData.CycleQuoteDataRequest.Builder requestBuilder =CycleQuoteData.CycleQuoteDataRequest.newBuilder();
        requestBuilder.setContractCode(code);
        requestBuilder.setCycleType(cycle);
        requestBuilder.setLastTime(lastTime);
        requestBuilder.setQuoteCount(count);
        requestBuilder.setSessionID(sessionID);
        CycleQuoteData.CycleQuoteDataRequest request=requestBuilder.build();
        byte[] b=request.toByteArray();
        cycleDataHeader.setSeqNo(seqId);
        cycleDataHeader.setMsgDataLen(b.length);
        IoBuffer buffer=IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(cycleDataHeader));
        buffer.put(b);
        buffer.flip();
        return buffer;

    }

    /**
     * 订阅多个合约信息
     * @param codes
     * @param sessionID
     * @return
     */
    public IoBuffer builderRealTimeQuoteData(String[] codes,long sessionID,int seqid)
    {
        RealTimeQuoteData.RealTimeQuoteDataRequest.Builder builder=
                RealTimeQuoteData.RealTimeQuoteDataRequest.newBuilder();
        // The buffer is allocated first but filled only after the body is encoded, because the
        // header needs the body length.
        IoBuffer buffer= IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        if(codes!=null  && codes.length>0)
        {
            for (String c:codes)
            {
                // Codes that Utils.notEmpty rejects are left out; a null array or all-rejected
                // codes give a request with only a session id.
                if(Utils.notEmpty(c))
                    builder.addContractCode(c);
            }
        }
        builder.setSessionID(sessionID);
        RealTimeQuoteData.RealTimeQuoteDataRequest request=builder.build();
        byte[] b=request.toByteArray();
        realTimeHeader1.setSeqNo(seqid);
        realTimeHeader1.setMsgDataLen(b.length);
        buffer.put(getHeaderData(realTimeHeader1));
        buffer.put(b);
        buffer.flip();
        return buffer;
    }
    /**
     * 组包请求分时行情
     * @param code
     * @param lastTime
     * @param count
     * @return
     */
    public IoBuffer builderMin1QuoteData(String code,long lastTime,int count,int sessionID,int seqId)
    {
        Min1QuoteData.Min1QuoteDataRequest.Builder builder=Min1QuoteData.Min1QuoteDataRequest.newBuilder();
        builder.setContractCode(code);
        builder.setLastTime(lastTime);
        builder.setQuoteCount(count);
        builder.setSessionID(sessionID);
        Min1QuoteData.Min1QuoteDataRequest request=builder.build();
        byte[] b=request.toByteArray();
        IoBuffer buffer=IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        min1DataHeader.setSeqNo(seqId);
        // The message id is overwritten on every call, replacing the constant the header was built
        // with.
        min1DataHeader.setMsgId(2007);
        min1DataHeader.setMsgDataLen(b.length);
        buffer.put(getHeaderData(min1DataHeader));
        buffer.put(b);
        buffer.flip();
        return buffer;
    }

    /**
     * 分K行情历史报价响应报文解包
     * @param msgData
     * @return
     */
    public List<CycleQuoteData.CycleQuoteDataResponse.CycleData> parseCycleQuoteData(MessageData msgData)
    {
        // Same pattern as the other list parsers: an empty list on null input or a parse failure.
        List<CycleQuoteData.CycleQuoteDataResponse.CycleData> cycleList=new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();
        if(msgData!=null)
        {
            CycleQuoteData.CycleQuoteDataResponse reponse;
            try
            {
                reponse=CycleQuoteData.CycleQuoteDataResponse.parseFrom(msgData.getData());
                cycleList=reponse.getCycleDatasList();
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        return cycleList;
    }

    public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> parseMin1QuoteData(MessageData msgData)
    {
        List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> min1List=new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
        if(msgData!=null)
        {
            Min1QuoteData.Min1QuoteDataResponse response;
            try
            {
                response=Min1QuoteData.Min1QuoteDataResponse.parseFrom(msgData.getData());
                min1List=response.getMin1DatasList();
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        return min1List;
    }
    public Min1QuoteData.Min1QuoteDataResponse parseMin1QuoteData1(MessageData msgData)
    {
        // Unlike the list parsers, this returns null when msgData is null or parsing fails.
        Min1QuoteData.Min1QuoteDataResponse response=null;
        if(msgData!=null)
        {
            try
            {
                response=Min1QuoteData.Min1QuoteDataResponse.parseFrom(msgData.getData());
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        return response;
    }
    public Min1QuoteData.Min1QuoteDataResponse parseMin1QuoteDataResponse(MessageData msgData)
    {
        Min1QuoteData.Min1QuoteDataResponse response=null;
        if(msgData!=null)
        {
            try
            {
                response=Min1QuoteData.Min1QuoteDataResponse.parseFrom(msgData.getData());
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        return response;
    }
    /**
     * 解析合约成交明细
     * @param msgData
     * @return
     */
    public List<ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail> parseContractExchangeDetail(MessageData msgData)
    {
        List<ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail> detailList=
                new ArrayList<ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail>();
        if(msgData!=null)
        {
            ContractExchangeDetail.ContractExchangeDetailResponse response;
            try
            {
                response=ContractExchangeDetail.ContractExchangeDetailResponse.parseFrom(msgData.getData());
                detailList=response.getExchangeDetailsList();
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        return detailList;
    }
    private static final boolean Debug=false;
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception  {
        super.exceptionCaught(session, cause);
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        // After the parent's handling, every decoded message is handed to receive, which each
        // subclass routes to a callback or an event.
        super.messageReceived(session, message);
        receive(message);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
    }
}
