/*
 * Keeps a MINA TCP session to a quotation server, turns protobuf requests into framed buffers, and
 * turns incoming frames back into protobuf responses. startSocket builds a connector whose
 * "reconnect" filter redials every 3 s after an unintended close and hands the new session to the
 * listener set through setReConnectedListener. closeSocket marks the session with an "intention"
 * attribute, which that filter reads so that it does not redial. Each builder fills a protobuf
 * message and writes the payload length (and, except for login, the sequence number) into one of
 * the shared Header fields. It then emits the header bytes followed by the payload. The parse
 * methods decode MessageData payloads and return null or an empty list on missing or undecodable
 * input.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.LoginQuotationServer.AuthenticationRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.NewsSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public abstract class QuotationClientSocket extends SocketThreadPoll {

    private final String TAG = "QuotationClientSocket";

    /**
     * Header templates are reused by every request of their kind. The builders below change only
     * seqNo, msgDataLen and, in the real-time subscribe builder, msgId, so each call changes the
     * header object seen by the next call.
     */
    protected Header realTimeHeader = new Header((byte) 00, (byte) 00, (byte) 02, (byte) 00, 0000, Constants.MSGID_SUBSCRIBE);
    private Header cycleDataHeader = new Header((byte) 00, (byte) 00, (byte) 02, (byte) 00, 0000, Constants.MSGID_KLINEVIEW_REQUEST);
    private Header detailDataHeader = new Header((byte) 00, (byte) 00, (byte) 02, (byte) 00, 0000, Constants.MSGID_TRADING_DATA_REQUEST);
    private Header min1DataHeader = new Header((byte) 00, (byte) 00, (byte) 02, (byte) 00, 0000, 2007);
    protected Header authenticationHeader = new Header((byte) 00, (byte) 00, (byte) 02, (byte) 00, 0000, 3006);
    /**
     * The reconnect filter reads this field and redials only if it is null or no longer connected.
     * closeSocket clears it after closing.
     */
    protected IoSession mSession;
    protected IoConnector connector;

    /**
     * Sets the inherited host and port, which startSocket turns into the connector's default
     * remote address.
     */
    public QuotationClientSocket(){
        host = "quote-server.example";
        port = 38801;
    }
    /**
     * The reconnect filter calls this with each newly connected session without a null check, so
     * it must be set before an unintended close can happen.
     */
    private ISocketException reConnectedListener;

    public void setReConnectedListener(ISocketException reConnectedListener) {
        this.reConnectedListener = reConnectedListener;
    }

    @Override
    public void closeSocket() {
        // Everything, including disposing the connector, is skipped when mSession is null.
        if (mSession != null) {
            // Set before close so that the reconnect filter's sessionClosed sees "UserClosed" and
            // does not start its redial loop.
            mSession.setAttribute("intention", "UserClosed");
            mSession.close(true);
            mSession = null;
            Log.d(TAG, "closeSocket");
            // The connector is disposed and cleared, so nothing keeps a handle to it; startSocket
            // always creates a new one.
            if (connector != null && !connector.isDisposed()) {
                connector.dispose();
                connector = null;
                Log.d(TAG, "closeSocket");
            }
        }
    }

    @Override
    public IoSession startSocket(SocketIoHandlerAdpter socketHandlerAdapter) {
        // Loops until a connected session is obtained or the thread is interrupted. Each attempt
        // creates a fresh connector, adds the reconnect filter and then the codec filter, connects
        // with a 30 s timeout and TCP_NODELAY, and waits for the result.
        while (true) {
            try {
                connector = new NioSocketConnector();
                // Added before the codec filter, so it sits ahead of it in the chain. It belongs
                // to this connector only, so a disposed connector's filter is discarded with it.
                connector.getFilterChain().addLast("reconnect", new IoFilterAdapter() {
                    @Override
                    public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
                        // The attribute is null unless closeSocket set it. For example, a
                        // server-side drop with no attribute and mSession null gives reconnect =
                        // true, while a close marked "UserClosed" always gives false.
                        String intention = (String) session.getAttribute("intention");

                        //由用户手动关闭的情况,不做重连
                        boolean reconnect = (TextUtils.isEmpty(intention) || !"UserClosed".equals(intention)) && (mSession == null || !mSession.isConnected());
                        // The close event is passed on before redialing, so the handler learns of
                        // the close first. The loop below then blocks this callback until a
                        // reconnect succeeds.
                        super.sessionClosed(nextFilter, session);
                        if (reconnect) {
                            // Retries every 3 s with no limit. Exceptions from connect, getSession
                            // or the listener are logged and the loop continues.
                            while (true) {
                                try {
                                    Thread.sleep(3000);
                                    //重新连接服务端
                                    ConnectFuture sessionClosedFuture = connector.connect();
                                    sessionClosedFuture.awaitUninterruptibly();
                                    IoSession newSession = sessionClosedFuture.getSession();
                                    // Only a connected session ends the loop; an unconnected one
                                    // just waits another 3 s.
                                    if (newSession.isConnected()) {
                                        Log.i("echoSocket", "FilterAdpter断线重连[" + connector.getDefaultRemoteAddress() + "]成功");
                                        reConnectedListener.reConnect(newSession);
                                        break;

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.i("echoSocket", "重连服务器失败，3秒后再连接:" + ex.getMessage() + ":" + connector.getDefaultRemoteAddress());
                                }
                            }
                        }
                    }
                });

                /*使用ProtocolCodecFilter过滤器*/
                connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codecFactory));
                // The reconnect filter's connector.connect() calls reuse this same default
                // address.
                connector.setDefaultRemoteAddress(new InetSocketAddress(host, port));
                connector.setHandler(socketHandlerAdapter);
                // 设置连接超时检查时间
                connector.setConnectTimeoutMillis(30000L);
                ((SocketSessionConfig) connector.getSessionConfig()).setTcpNoDelay(true);
                // 建立连接
                ConnectFuture cf = connector.connect();
                cf.awaitUninterruptibly(); // 等待连接创建完成
                IoSession session = cf.getSession();
                // awaitUninterruptibly has returned by now; if the future still reports not done,
                // whatever getSession gave is returned as is.
                if (!cf.isDone()) return session;
                // A finished but failed attempt disposes this connector and waits 5 s, so each
                // retry starts with a new connector and filter chain.
                if (!cf.isConnected()) {
                    connector.dispose();
                    Thread.sleep(5000);
                    continue;
                }
                try {
                    session = cf.getSession();
                    // The normal success exit is a non-null, connected session.
                    if (session != null && session.isConnected()) return session;
                    if (!cf.isConnected()) connector.dispose();
                } catch (Exception e) {
                    e.printStackTrace();
                    return session;
                }
            } catch (Exception e) {
                // Any exception while setting up or connecting releases this connector, then
                // leads to a 5 s wait and another attempt unless the thread was interrupted.
                if (connector != null && !connector.isDisposed()) {
                    connector.dispose();
                }
                // Interruption, whether from the 5 s wait or from connecting, restores the
                // interrupt flag and gives up with null instead of looping.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    /**
     * Convenience overload with fixed credentials, an empty ip and client type 3.
     */
    public IoBuffer loginQuotationServer() {
        String username = "demo_user";
        String password = "PASSWORD_PLACEHOLDER";
        String ip = "";
        int clienttype = 3;
        return loginQuotationServer(username, password, ip, clienttype);
    }

    /**
     * The frame is the header bytes for authenticationHeader followed by the serialized
     * AuthenticationRequest. msgDataLen is set to the payload size first so the header describes
     * it; for example, a 40-byte payload gives a header length of 40. seqNo is not set, so the
     * header keeps whatever seqNo it already holds.
     */
    public IoBuffer loginQuotationServer(String username, String password, String ip, int clienttype) {
        AuthenticationRequest.Builder builders = AuthenticationRequest.newBuilder();
        builders.setUsername(username);
        builders.setPassword(password);
        builders.setIp(ip);
        builders.setClienttype(clienttype);
        AuthenticationRequest RequestStock = builders.build();
        byte[] bytes = RequestStock.toByteArray();
        authenticationHeader.setMsgDataLen(bytes.length);
        // Starts empty and auto-expands, so the header and payload of any size fit without
        // computing a capacity.
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        send.put(getHeaderData(authenticationHeader));
        send.put(bytes);
        // The flip sets the limit to the bytes written and the position to 0, so the buffer can be
        // written to the session as is.
        send.flip();
        return send;
    }

    /**
     * 订阅实时报价
     * @param contractCodes 合约代码集
     */
    public IoBuffer subScribeRealTimeQuoteData(String[] contractCodes, int seqNo) {
        // One contract builder is reused: each loop pass overwrites its code and type and adds a
        // built copy, so codes {"A","B"} give two entries. A null or empty array gives an "ADD"
        // with no contracts.
        QuotesSubscribe.Builder builders = QuotesSubscribe.newBuilder();
        QuotesSubscribe.SubscribeContract.Builder contractBuilder = QuotesSubscribe.SubscribeContract.newBuilder();
        if (contractCodes != null && contractCodes.length > 0) {
            for (String code : contractCodes) {
                contractBuilder.setContractCode(code);
                contractBuilder.setType("RealTime");
                builders.addSubContractes(contractBuilder);
            }
        }
        // Pushes with type 1; the cancel builder sends the same message with "DEL".
        builders.setAction("ADD");
        builders.setPushType(1);
        QuotesSubscribe requestBuilder = builders.build();
        byte[] bytes = requestBuilder.toByteArray();
        realTimeHeader.setSeqNo(seqNo);
        realTimeHeader.setMsgDataLen(bytes.length);
        // The cancel builder does not set msgId, so it sends whatever msgId realTimeHeader holds
        // at that time.
        realTimeHeader.setMsgId(Constants.MSGID_SUBSCRIBE);
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        send.put(getHeaderData(realTimeHeader));
        send.put(bytes);
        send.flip();
        return send;
    }


    /**
     * 取消订阅实时报价
     * @param contractCodes 合约代码集
     */
    public IoBuffer subScribeCancelRealTimeQuoteData(String[] contractCodes, int seqNo) {
        QuotesSubscribe.Builder builders = QuotesSubscribe.newBuilder();
        QuotesSubscribe.SubscribeContract.Builder contractBuilder = QuotesSubscribe.SubscribeContract.newBuilder();
        if (contractCodes != null && contractCodes.length > 0) {
            for (String code : contractCodes) {
                contractBuilder.setContractCode(code);
                contractBuilder.setType("RealTime");
                builders.addSubContractes(contractBuilder);
            }
        }
        // Same message as the subscribe builder except for the action. msgId is left as
        // realTimeHeader currently has it.
        builders.setAction("DEL");
        builders.setPushType(1);
        QuotesSubscribe RequestStock = builders.build();
        byte[] bytes = RequestStock.toByteArray();
        realTimeHeader.setSeqNo(seqNo);
        realTimeHeader.setMsgDataLen(bytes.length);
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        send.put(getHeaderData(realTimeHeader));
        send.put(bytes);
        send.flip();
        return send;
    }

    @Override
    public void recvBackInfo(MessageData msg) {
        String Action = "";
        int StatusCode = 0;
        String ErrorMsg = "";
        NewsSubscribe NewsSubscribe = parseSubscribeMsg(msg);
        try {
            Action = NewsSubscribe.getActionBytes().toString("gbk");
            NewsSubscribe.getChannelList();
            StatusCode = NewsSubscribe.getStatusCode();
            ErrorMsg = NewsSubscribe.getErrorMsgBytes().toString("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将socket接受到的实时行情，转换为对应的bean对象,当前合约所有的详细信息
     */
    public RealTimeQuoteDataResponse parseRealTimeQuoteData(MessageData msg) {
        // Returns null for a null message or an undecodable payload, so callers must check for
        // null.
        RealTimeQuoteDataResponse response = null;
        if (msg != null) {
            try {
                response = RealTimeQuoteDataResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 请求合约成交明细
     */
    public IoBuffer builderContractExchangeDetail(String contractCode, int detailCount, long sessionID, int seqNo) {
        // Framed with detailDataHeader; seqNo and length are set just before the header is
        // encoded.
        ContractExchangeDetailRequest.Builder builders = ContractExchangeDetailRequest.newBuilder();
        builders.setContractCode(contractCode);
        builders.setDetailCount(detailCount);
        builders.setSessionID(sessionID);
        ContractExchangeDetailRequest detail = builders.build();
        byte[] bytes = detail.toByteArray();
        detailDataHeader.setSeqNo(seqNo);
        detailDataHeader.setMsgDataLen(bytes.length);
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        send.put(getHeaderData(detailDataHeader));
        send.put(bytes);
        send.flip();
        return send;
    }

    /**
     * 请求周期行情
     */
    public IoBuffer builderCycleQuoteData(String contractCode, String cycleType, long lastTime, int detailCount, long sessionID, int seqNo) {
        // detailCount is sent as quoteCount; cycleType and lastTime pass through unchanged, framed
        // with cycleDataHeader.
        CycleQuoteDataRequest.Builder builders = CycleQuoteDataRequest.newBuilder();
        builders.setContractCode(contractCode);
        builders.setCycleType(cycleType);
        builders.setLastTime(lastTime);
        builders.setQuoteCount(detailCount);
        builders.setSessionID(sessionID);
        CycleQuoteDataRequest cycleQuoteDataRequest = builders.build();
        byte[] bytes = cycleQuoteDataRequest.toByteArray();
        cycleDataHeader.setSeqNo(seqNo);
        cycleDataHeader.setMsgDataLen(bytes.length);
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        send.put(getHeaderData(cycleDataHeader));
        send.put(bytes);
        send.flip();
        return send;
    }

    /**
     * 请求分时
     */
    public IoBuffer builderMin1QuoteData(String contractCode, long lastTime, int detailCount, int sessionID, int seqNo) {
        // Same fields as the cycle request without a cycle type, framed with min1DataHeader.
        Min1QuoteDataRequest.Builder builders = Min1QuoteDataRequest.newBuilder();
        builders.setContractCode(contractCode);
        builders.setLastTime(lastTime);
        builders.setQuoteCount(detailCount);
        builders.setSessionID(sessionID);
        Min1QuoteDataRequest min1QouteDataRequest = builders.build();
        byte[] bytes = min1QouteDataRequest.toByteArray();
        IoBuffer send = IoBuffer.allocate(0);
        send.setAutoExpand(true);
        min1DataHeader.setSeqNo(seqNo);
        min1DataHeader.setMsgDataLen(bytes.length);
        send.put(getHeaderData(min1DataHeader));
        send.put(bytes);
        send.flip();
        return send;
    }

    /**
     * 将socket接受到的周期行情，转换为对应的bean对象
     */
    public List<CycleData> parseCycleQuoteData(MessageData msg) {
        // Starts as an empty list, so a null message or a decode failure returns an empty list,
        // never null. On success, the list comes from the decoded response.
        List<CycleData> cycleDataList = new ArrayList<>();
        if (msg != null) {
            try {
                CycleQuoteDataResponse response = CycleQuoteDataResponse.parseFrom(msg.getData());
                cycleDataList = response.getCycleDatasList();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return cycleDataList;
    }

    /**
     * 将socket接受到的分时行情，转换为对应的bean对象
     */
    public Min1QuoteDataResponse parseMin1QuoteDataResponse(MessageData msg) {
        // Returns null for a null message or an undecodable payload.
        Min1QuoteDataResponse response = null;
        if (msg != null) {
            try {
                response = Min1QuoteDataResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 将socket接受到的成交明细行情，转换为对应的bean对象
     */
    public List<ExchangeDetail> parseContractExchangeDetail(MessageData msg) {
        // Returns an empty list rather than null when the message is null or cannot be decoded.
        List<ExchangeDetail> exchangeDetailList = new ArrayList<>();
        if (msg != null) {
            ContractExchangeDetailResponse response;
            try {
                response = ContractExchangeDetailResponse.parseFrom(msg.getData());
                exchangeDetailList = response.getExchangeDetailsList();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return exchangeDetailList;
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);
    }

    /**
     * 收到消息后交给receive处理
     */
    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        // Superclass handling runs first, then receive(message) takes the decoded object.
        super.messageReceived(session, message);
        receive(message);
    }


    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
    }

}
