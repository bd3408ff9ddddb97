package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

/**
 * One decoded frame: its header and the protobuf body (msgDataLen bytes). Not a protobuf message.
 */
public class MessageData {

	private Header header;
	private byte[] data;

	public MessageData(Header header, byte[] data) {
		this.header = header;
		this.data = data;
	}

	public Header getHeader() {
		return header;
	}

	public byte[] getData() {
		return data;
	}

}
