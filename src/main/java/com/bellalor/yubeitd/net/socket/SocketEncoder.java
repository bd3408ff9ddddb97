/*
 * Passes each outgoing message to the output unchanged, adding no header or framing, so callers
 * must write objects MINA can transmit, such as a ready-built IoBuffer.
 */
package com.bellalor.yubeitd.net.socket;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * @ClassName: SocketEncoder
 * @Description: socket encode;
 */
public class SocketEncoder extends ProtocolEncoderAdapter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.apache.mina.filter.codec.ProtocolEncoder#encode(org.apache.mina.core
	 * .session.IoSession, java.lang.Object,
	 * org.apache.mina.filter.codec.ProtocolEncoderOutput)
	 */
	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) throws Exception {
		out.write(message);
	}
}
