package com.bellalor.yubeitd.net.socket;

import static org.junit.Assert.assertEquals;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgService;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The market socket's frames beyond SocketDecoderTest: a bodiless frame and the time-line request's id. */
@RunWith(RobolectricTestRunner.class)
public class SocketFramingTest {

	@Test
	public void aFrameWithoutBodyIsDroppedAndTheTimeLineRequestGoesOutAs2007() throws Exception {
		ForeExchgService socket = new ForeExchgService();
		// built with message id 1004, sent as 2007 (the id the quote server answers the time line with)
		assertEquals(2007, socket.builderMin1QuoteData("SGE@Au(T+D)", 0, 0, 0, 1013).getInt(8));

		List<MessageData> frames = new ArrayList<>();
		ProtocolDecoderOutput out = new ProtocolDecoderOutput() {
			@Override
			public void write(Object message) {
				frames.add((MessageData) message);
			}

			@Override
			public void flush(NextFilter nextFilter, IoSession s) {
			}
		};
		byte[] empty = socket.getHeaderData(new Header((byte) 0, (byte) 0, (byte) 3, (byte) 0, 5, 2001, 0));
		byte[] frame = Arrays.copyOf(socket.getHeaderData(new Header((byte) 0, (byte) 0, (byte) 3, (byte) 0, 7, 2001, 2)), 18);
		frame[16] = 'o';
		frame[17] = 'k';
		byte[] stream = Arrays.copyOf(empty, 34);
		System.arraycopy(frame, 0, stream, 16, 18);
		SocketDecoder decoder = new SocketDecoder();
		decoder.setTransportMetadataFragmentation(false);
		DummySession session = new DummySession();
		// the bodiless header is dropped, and the frame behind it in the same read goes out at once
		decoder.decode(session, IoBuffer.wrap(stream), out);
		assertEquals(1, frames.size());
		decoder.decode(session, IoBuffer.wrap(frame), out);
		assertEquals(2, frames.size());
		assertEquals(7, frames.get(0).getHeader().getSeqNo());
		assertEquals("ok", new String(frames.get(1).getData()));
	}
}
