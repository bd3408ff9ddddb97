package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;

import java.nio.ByteBuffer;

/**
 * Base of the quotation request builders: hands out request sequence numbers and writes the
 * 16-byte frame header (four single bytes, then seqNo, msgId and msgDataLen as big-endian ints).
 */
public class SocketBaseService {
	private static int seqNo = 0;
	protected Header header;

	public SocketBaseService() {
	}

	public SocketBaseService(Header header) {
		this.header = header;
	}

	/** The next sequence number, shared by every builder of the process. */
	protected static synchronized int getSeqNo() {
		seqNo++;
		return seqNo;
	}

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
}
