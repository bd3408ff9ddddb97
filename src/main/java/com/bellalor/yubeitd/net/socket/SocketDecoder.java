/*
 * Splits the inbound byte stream into MessageData frames, each a 16-byte header followed by a body
 * whose length the header gives. A parsed header waits in the session attribute "header" until its
 * whole body arrives, so frames split across reads are reassembled.
 */
package com.bellalor.yubeitd.net.socket;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * @ClassName: SocketDecoder
 * @Description: socket 解码器
 */
public class SocketDecoder extends CumulativeProtocolDecoder {

	protected static final String TAG = "SocketDecoder";
	protected static final boolean Debug = false;
	/**
	 * Four single bytes plus three 4-byte ints: 4 + 12 = 16 bytes, read in the buffer's byte
	 * order.
	 */
	public static final int MSG_HEADER_LENGTH = 16;

	/**
	 * @Title: decodeHeader
	 * @Description: 解析 header
	 * @param in
	 * @return
	 */
	private Header decodeHeader(IoSession session, IoBuffer in) {
		Header header = null;
		/** 解析头部信息，占 16字节 */
		if (in.remaining() >= MSG_HEADER_LENGTH) {
			byte mVersion = in.get();
			byte mSerialType = in.get();
			byte mMsgType = in.get();
			byte mReserved = in.get();
			int mSequence = in.getInt();
			int mServiceIdentify = in.getInt();
			int mMsgDataLen = in.getInt();
			header = new Header(mVersion, mSerialType, mMsgType, mReserved,
					mSequence, mServiceIdentify, mMsgDataLen);
		}
		return header;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.mina.filter.codec.CumulativeProtocolDecoder#doDecode(org.
	 * apache.mina.core.session.IoSession,
	 * org.apache.mina.core.buffer.IoBuffer,
	 * org.apache.mina.filter.codec.ProtocolDecoderOutput)
	 */
	@Override
	protected synchronized boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		boolean success = true;

		Header header = (Header) session.getAttribute("header");

		/**
		 * 用于确认当前的信息是否满足一个包的大小 即接收socket发回的信息多于一条数据， 可以向后挂，挂在本次接收信息后面，等待下次接收信息的时候，一起按照包解释
		 */
		if (header == null) {

			if (in.remaining() >= MSG_HEADER_LENGTH) {
				header = decodeHeader(session, in);
				/**
				 * if data is null, header (len = 0) and current header data were just dropped;
				 */
				int msgLen = header.getMsgDataLen();
				
				// A header with zero or negative length is consumed and dropped; returning true
				// makes the base decoder call again on the remaining bytes.
				if (msgLen > 0) {
					session.setAttribute("header", header);
				} else {
                	success = true;
	            }
				
			} else {
				// Returning false tells the base decoder to keep these bytes and wait for more
				// data.
				success = false;
			}
		} else {
			int msgLen = header.getMsgDataLen();
			// Example: a header giving 10 arrives with 4 body bytes; the first call stores the
			// header, the next sees 4 < 10 and returns false, and a later read that completes the
			// 10 bytes emits the frame.
			if (in.remaining() >= msgLen && msgLen > 0) {
				byte[] data = new byte[msgLen];
				in.get(data);
				MessageData msg = new MessageData(header, data);
				/** 向上抛信息 */
				out.write(msg);
				// Clearing the attribute makes the next call parse a fresh header.
				session.removeAttribute("header");
			} else {
				success = false;
			}
		}

		return success;
	}
}
