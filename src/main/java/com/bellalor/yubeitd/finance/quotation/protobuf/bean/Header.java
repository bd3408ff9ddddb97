package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

/**
 * The 16-byte frame header of the quotation sockets (big-endian): version, serialType, msgType,
 * reserved (one byte each), then seqNo, msgId (service identify) and msgDataLen (int each).
 * Not a protobuf message: SocketDecoder reads it and SocketThreadPoll.getHeaderData writes it.
 */
public class Header {

	private byte version;
	private byte serialType;
	private byte msgType;
	private byte reserved;
	private int seqNo;
	private int msgId;
	private int msgDataLen;

	public Header(byte version, byte serialType, byte msgType, byte reserved, int seqNo, int msgId) {
		this(version, serialType, msgType, reserved, seqNo, msgId, 0);
	}

	public Header(byte version, byte serialType, byte msgType, byte reserved, int seqNo, int msgId,
			int msgDataLen) {
		this.version = version;
		this.serialType = serialType;
		this.msgType = msgType;
		this.reserved = reserved;
		this.seqNo = seqNo;
		this.msgId = msgId;
		this.msgDataLen = msgDataLen;
	}

	public byte getVersion() {
		return version;
	}

	public byte getSerialType() {
		return serialType;
	}

	public byte getMsgType() {
		return msgType;
	}

	public byte getReserved() {
		return reserved;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getMsgDataLen() {
		return msgDataLen;
	}

	public void setMsgDataLen(int msgDataLen) {
		this.msgDataLen = msgDataLen;
	}

}
