package com.bellalor.yubeitd.net.socketkeepalive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.net.socket.CodecFactory;

import java.nio.ByteBuffer;

import org.apache.mina.filter.codec.ProtocolCodecFactory;

/**
 * Base of the quotation sockets (ForeExchgSocket, QuotationClientSocket): the endpoint, the frame
 * codec their connectors use, and the 16-byte header bytes that precede every request body.
 * The subclasses build their own connectors and reconnect logic.
 */
public abstract class SocketThreadPoll extends SocketIoHandlerAdpter implements ISocketManager {

	protected String host;
	protected int port;
	protected ProtocolCodecFactory codecFactory = new CodecFactory();

	public SocketThreadPoll() {
	}

	public SocketThreadPoll(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * The header as SocketDecoder reads it: four single bytes, then seqNo, msgId and msgDataLen as
	 * big-endian ints (16 bytes).
	 */
	public byte[] getHeaderData(Header header) {
		ByteBuffer buffer = ByteBuffer.allocate(16);
		buffer.put(header.getVersion());
		buffer.put(header.getSerialType());
		buffer.put(header.getMsgType());
		buffer.put(header.getReserved());
		buffer.putInt(header.getSeqNo());
		buffer.putInt(header.getMsgId());
		buffer.putInt(header.getMsgDataLen());
		return buffer.array();
	}

	/**
	 * The answer to a 7013 subscription. Callers read it without a null check, so a body that
	 * does not parse gives the default (empty) message.
	 */
	public PublishSubscribe.NewsSubscribe parseSubscribeMsg(MessageData msgData) {
		try {
			return PublishSubscribe.NewsSubscribe.parseFrom(msgData.getData());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			return PublishSubscribe.NewsSubscribe.getDefaultInstance();
		}
	}

	/** 处理订阅回馈 */
	public abstract void recvBackInfo(MessageData msgData);

}
