package com.bellalor.yubeitd.net.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bellalor.yubeitd.events.ForeExchgeService;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataRequest;
import com.bellalor.yubeitd.net.socketkeepalive.QuotationClientService;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 16-byte frame header as the request builders write it and SocketDecoder reads it back. */
public class SocketDecoderTest {

	private final DummySession session = new DummySession();
	private final List<MessageData> frames = new ArrayList<>();
	private final ProtocolDecoderOutput out = new ProtocolDecoderOutput() {
		@Override
		public void write(Object message) {
			frames.add((MessageData) message);
		}

		@Override
		public void flush(NextFilter nextFilter, IoSession s) {
		}
	};

	private static byte[] bytes(IoBuffer buffer) {
		byte[] b = new byte[buffer.remaining()];
		buffer.get(b);
		return b;
	}

	private void decode(SocketDecoder decoder, byte[] all, int from, int to) throws Exception {
		decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(all, from, to)), out);
	}

	@Test
	public void headerBytesAreBigEndianAndDecodeBackWithTheBody() throws Exception {
		// SocketBaseService.getHeaderData, through ForeExchgeService
		byte[] frame = bytes(new ForeExchgeService().builderRealTimeQuoteData(new String[] { "AU(T+D)", "" }, 5L, 0x01020304));
		byte[] body = RealTimeQuoteDataRequest.newBuilder().addContractCode("AU(T+D)").setSessionID(5L).build().toByteArray();
		assertArrayEquals(new byte[] { 0, 0, 2, 0, 1, 2, 3, 4, 0, 0, 0x03, (byte) 0xE9, 0, 0, 0, (byte) body.length },
				Arrays.copyOf(frame, 16));

		SocketDecoder decoder = new SocketDecoder();
		decode(decoder, frame, 0, frame.length);
		assertEquals(1, frames.size());
		Header h = frames.get(0).getHeader();
		assertEquals(0, h.getVersion());
		assertEquals(0, h.getSerialType());
		assertEquals(2, h.getMsgType());
		assertEquals(0, h.getReserved());
		assertEquals(0x01020304, h.getSeqNo());
		assertEquals(1001, h.getMsgId());
		assertEquals(body.length, h.getMsgDataLen());
		assertArrayEquals(body, frames.get(0).getData());
	}

	@Test
	public void framesSplitAndJoinedAsTcpDeliversThemDecodeOnceEach() throws Exception {
		// SocketThreadPoll.getHeaderData, through the quotation socket's 7013 subscription
		byte[] sub = bytes(QuotationClientService.get().subScribeRealTimeQuoteData(new String[] { "AU(T+D)", "AG(T+D)" }, 42));
		byte[] cycle = bytes(new ForeExchgeService().builderCycleQuoteData("AU(T+D)", "MIN5", 1500000000L, 30, 99L, 7));
		byte[] stream = new byte[sub.length + cycle.length];
		System.arraycopy(sub, 0, stream, 0, sub.length);
		System.arraycopy(cycle, 0, stream, sub.length, cycle.length);

		SocketDecoder decoder = new SocketDecoder();
		decoder.setTransportMetadataFragmentation(false); // cumulate like a TCP session does
		decode(decoder, stream, 0, 10); // part of the first header
		decode(decoder, stream, 10, 20); // rest of it and 4 body bytes
		assertEquals(0, frames.size());
		decode(decoder, stream, 20, sub.length + 5); // rest of the first frame, start of the second
		assertEquals(1, frames.size());
		decode(decoder, stream, sub.length + 5, stream.length);
		assertEquals(2, frames.size());

		Header h1 = frames.get(0).getHeader();
		assertEquals(42, h1.getSeqNo());
		assertEquals(7013, h1.getMsgId());
		QuotesSubscribe s = QuotesSubscribe.parseFrom(frames.get(0).getData());
		assertEquals("ADD", s.getAction());
		assertEquals(1, s.getPushType());
		assertEquals(2, s.getSubContractesCount());
		assertEquals("AG(T+D)", s.getSubContractes(1).getContractCode());
		assertEquals("RealTime", s.getSubContractes(1).getType());

		Header h2 = frames.get(1).getHeader();
		assertEquals(7, h2.getSeqNo());
		assertEquals(1002, h2.getMsgId());
		CycleQuoteDataRequest c = CycleQuoteDataRequest.parseFrom(frames.get(1).getData());
		assertEquals("MIN5", c.getCycleType());
		assertEquals(1500000000L, c.getLastTime());
		assertEquals(30, c.getQuoteCount());
		assertEquals(99L, c.getSessionID());
	}
}
