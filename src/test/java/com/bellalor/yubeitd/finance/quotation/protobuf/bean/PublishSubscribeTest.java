/*
 * Checks the generated PublishSubscribe protobuf classes. The file descriptor must report its
 * package, and QuotesSubscribe's SubContractes field must point to the nested SubscribeContract
 * type. A QuotesSubscribe and a NewsSubscribe are each built, serialized and parsed in one
 * expression, then read through typed getters and through getField by descriptor name.
 */
package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.NewsSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;

import org.junit.Test;

import java.util.Arrays;

/** The embedded descriptor loads and both subscription messages survive the wire. */
public class PublishSubscribeTest {

	@Test
	public void descriptorLoadsAndMessagesRoundTrip() throws Exception {
		FileDescriptor file = PublishSubscribe.getDescriptor();
		assertEquals("com.bellalor.yubeitd.finance.quotation.protobuf", file.getPackage());
		Descriptor quotes = QuotesSubscribe.getDescriptor();
		assertSame(QuotesSubscribe.SubscribeContract.getDescriptor(), quotes.findFieldByName("SubContractes").getMessageType());

		// StatusCode is never set on this message, so reading 1 shows the descriptor default
		// rather than the usual zero.
		QuotesSubscribe q = QuotesSubscribe.parseFrom(QuotesSubscribe.newBuilder().setAction("DEL").setPushType(1)
				.addSubContractes(QuotesSubscribe.SubscribeContract.newBuilder().setContractCode("AU(T+D)").setType("RealTime"))
				.build().toByteArray());
		assertEquals("DEL", q.getField(quotes.findFieldByName("Action")));
		assertEquals(1, q.getStatusCode()); // default of the descriptor
		assertEquals("AU(T+D)", q.getSubContractes(0).getContractCode());

		// The repeated channel field must keep its order. StatusCode 0 is set explicitly, and the
		// non-ASCII error message must survive the UTF-8 string encoding.
		NewsSubscribe n = NewsSubscribe.parseFrom(NewsSubscribe.newBuilder().setAction("ADD").addChannel("news").addChannel("live")
				.setStatusCode(0).setErrorMsg("无").setAppId(3).build().toByteArray());
		assertEquals(Arrays.asList("news", "live"), n.getChannelList());
		assertEquals(0, n.getStatusCode());
		assertEquals("无", n.getErrorMsg());
		assertEquals(3, n.getAppId());
	}
}
