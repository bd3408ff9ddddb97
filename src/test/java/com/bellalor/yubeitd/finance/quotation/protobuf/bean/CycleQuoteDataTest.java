/*
 * Checks the generated CycleQuoteData protobuf classes. The file descriptor must report its
 * package, and the CycleDatas field must point to the nested CycleData type. A response with two
 * bars is built, serialized and parsed back. It is then read through typed getters and through
 * getField by descriptor name. The same bytes, wrapped in MessageData, go through
 * ForeExchgeService.parseCycleQuoteData, the path the K-line screens use.
 */
package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bellalor.yubeitd.events.ForeExchgeService;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.google.protobuf.Descriptors.Descriptor;

import org.junit.Test;

import java.util.List;

/** The embedded descriptor loads and a K-line answer with nested bars survives the wire. */
public class CycleQuoteDataTest {

	@Test
	public void descriptorLoadsAndResponseRoundTrips() throws Exception {
		assertEquals("com.bellalor.yubeitd.finance.quotation.protobuf", CycleQuoteData.getDescriptor().getPackage());
		Descriptor response = CycleQuoteDataResponse.getDescriptor();
		assertSame(CycleData.getDescriptor(), response.findFieldByName("CycleDatas").getMessageType());

		// Only the first bar sets changeVolume, to -3, so the round trip must keep a negative
		// value. The second bar carries only a price and a time.
		byte[] wire = CycleQuoteDataResponse.newBuilder().setContractCode("AU(T+D)").setCycleType("MIN5").setMul(100).setDec(2)
				.addCycleDatas(CycleData.newBuilder().setLatestPrice(27015).setCycleTime(1500000000L).setChangeVolume(-3))
				.addCycleDatas(CycleData.newBuilder().setLatestPrice(27020).setCycleTime(1500000300L))
				.build().toByteArray();
		CycleQuoteDataResponse parsed = CycleQuoteDataResponse.parseFrom(wire);
		assertEquals("MIN5", parsed.getField(response.findFieldByName("CycleType")));
		assertEquals(100, parsed.getMul());

		// as the K-line screens read it
		List<CycleData> bars = new ForeExchgeService().parseCycleQuoteData(new MessageData(null, wire));
		assertEquals(2, bars.size());
		assertEquals(27015, bars.get(0).getLatestPrice());
		assertEquals(-3, bars.get(0).getChangeVolume());
		assertEquals(1500000300L, bars.get(1).getCycleTime());
	}
}
