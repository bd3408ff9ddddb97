/*
 * Supplies the MINA codec filter with one SocketEncoder and one SocketDecoder created in the
 * constructor; both getters ignore the session, so every session using this factory shares those
 * two instances.
 */
package com.bellalor.yubeitd.net.socket;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class CodecFactory  implements ProtocolCodecFactory {

	private ProtocolEncoder encoder;
	private ProtocolDecoder decoder;

	public CodecFactory() {
		super();
		this.encoder = new SocketEncoder();
		this.decoder = new SocketDecoder();
	}


	@Override
	public ProtocolEncoder getEncoder(IoSession session)
			throws Exception {
		return this.encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session)
			throws Exception {
		return this.decoder;
	}

}
