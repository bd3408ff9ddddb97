/*
 * Builds framed request buffers for a quotation socket service and decodes its protobuf replies
 * into lists. Each builder fills a protobuf request, serializes it, and stamps one of four
 * reusable Header fields with a sequence number and the payload length. It then writes the header
 * bytes followed by the payload into an auto-expanding MINA IoBuffer and flips it for sending.
 * Overloads without a sequence argument take getSeqNo() from SocketBaseService; the others use the
 * caller's value. The headers are instance state rewritten on every call, so a header is
 * serialized in the same call that stamps it.
 */
package com.bellalor.yubeitd.events;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.yubeitd.bean.SocketBaseService;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse.Min1Data;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataRequest;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 外盘交易行情接口类
 *
 */
public class ForeExchgeService extends SocketBaseService {

	private static final String TAG = ForeExchgeService.class.getSimpleName();
	private static final boolean Debug = false;
	
	/**
	 * One header per request kind. After construction only its sequence number, payload length
	 * and, briefly during a subscription, its message id change.
	 */
	private Header realTimeHeader=new Header((byte) 0, (byte) 0, (byte) 0x02, (byte) 0,0, Constants.MSGID_REALTIME_MARKET_REQUEST);
	private Header cycleDataHeader=new Header((byte) 0, (byte) 0, (byte) 0x02, (byte) 0,0, Constants.MSGID_KLINEVIEW_REQUEST);
	private Header detailDataHeader=new Header((byte) 0, (byte) 0, (byte) 0x02, (byte) 0,0, Constants.MSGID_TRADING_DATA_REQUEST);
	private Header min1DataHeader=new Header((byte) 0, (byte) 0, (byte) 0x02, (byte) 0,0, Constants.MSGID_TIMELINE_REQUEST);
	public ForeExchgeService(){
		
	}
	
	public ForeExchgeService(Header header){
		super(header);
	}
	
	/**
	 * The single-code form is the only real-time builder that sets the UTF-8 flag on the request.
	 */
	public IoBuffer builderRealTimeQuoteData(String code,long sessionID){
		RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteDataRequest.newBuilder();
		builder.addContractCode(code);
		builder.setSessionID(sessionID);
		builder.setIsUTF8(true);
		RealTimeQuoteDataRequest request = builder.build();
		byte [] b = request.toByteArray();
        // The length must be set before getHeaderData serializes the header, or the header would
        // carry the previous request's length.
        realTimeHeader.setSeqNo(getSeqNo());
        realTimeHeader.setMsgDataLen(b.length);
        // The buffer starts empty and grows as bytes are put; flip then sets the limit to the
        // bytes written and the position to zero. For example, a header plus a 12-byte payload
        // gives a limit of header size plus 12.
        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(realTimeHeader));
        buffer.put(b);
        buffer.flip();
		return buffer;
	}
	
	/**
	 * Builds an ADD subscription with one RealTime entry per code; null or empty codes still yield
	 * an ADD message with no entries.
	 */
	public IoBuffer addMsgPushData(String[] codes,long sessionID){
		QuotesSubscribe.Builder builders=QuotesSubscribe.newBuilder();
        QuotesSubscribe.SubscribeContract.Builder value=QuotesSubscribe.SubscribeContract.newBuilder();
        if (codes != null && codes.length > 0) {
			for (String c : codes) {
				value.setContractCode(c);
				value.setType("RealTime");
				// Adding a protobuf builder stores a built snapshot of it, so reusing one builder
				// across the loop still yields a separate entry for each code.
				builders.addSubContractes(value);
			}
		}
        
        builders.setAction("ADD");
        QuotesSubscribe requestContractes=builders.build();
        byte []data=requestContractes.toByteArray();
        realTimeHeader.setSeqNo(getSeqNo());
        realTimeHeader.setMsgDataLen(data.length);
        // The real-time header is borrowed with the subscribe id only while its bytes are
        // produced.
        realTimeHeader.setMsgId(Constants.MSGID_SUBSCRIBE);
        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(realTimeHeader));
        // The real-time id is restored right after serialization, so later real-time builds on
        // this instance keep the right message id.
        realTimeHeader.setMsgId(Constants.MSGID_REALTIME_MARKET_REQUEST);
        buffer.put(data);
        buffer.flip();
		return buffer;
	}
	
	/**
	 * Every array element is added as given, with no empty-code filtering and no UTF-8 flag.
	 */
	public IoBuffer builderRealTimeQuoteData(String [] codes,long sessionID){
		RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteDataRequest.newBuilder();
		IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
		if (codes != null && codes.length > 0) {
			for(String c :codes){
				builder.addContractCode(c);
			}
		}
		builder.setSessionID(sessionID);
		RealTimeQuoteDataRequest request = builder.build();
		byte [] b = request.toByteArray();
        realTimeHeader.setSeqNo(getSeqNo());
        realTimeHeader.setMsgDataLen(b.length);
        buffer.put(getHeaderData(realTimeHeader));
        buffer.put(b);
        buffer.flip();
		return buffer;
	}

	/**
	 * Elements rejected by Utils.notEmpty are skipped. For example, {"A", "", null} sends only "A"
	 * if Utils.notEmpty rejects empty and null strings. The caller's seqid replaces getSeqNo().
	 */
	public IoBuffer builderRealTimeQuoteData(String [] codes, long sessionID, int seqid){
		RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteDataRequest.newBuilder();
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		if (codes != null && codes.length > 0) {
			for(String c :codes){
				if(Utils.notEmpty(c)) {
					builder.addContractCode(c);
				}
			}
		}
		builder.setSessionID(sessionID);
		RealTimeQuoteDataRequest request = builder.build();
		byte [] b = request.toByteArray();
		realTimeHeader.setSeqNo(seqid);
		realTimeHeader.setMsgDataLen(b.length);
		buffer.put(getHeaderData(realTimeHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}

	/**
	 * A null message gives an empty list and a payload that fails to parse gives null, so callers
	 * must handle both.
	 */
	public List<RealData>  parseRealTimeQuoteData(MessageData msgData){
		List<RealData> list = new ArrayList<>();
		if(msgData != null){
			try {
				RealTimeQuoteDataResponse response = RealTimeQuoteDataResponse.parseFrom(msgData.getData());
				list = response.getRealDatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				return null;
			}
		}
		return list;
	}


	public Header getRealTimeHeader() {
		return realTimeHeader;
	}

	/**
	 * Replacing this header affects every real-time builder and the subscription builder on this
	 * instance.
	 */
	public void setRealTimeHeader(Header realTimeHeader) {
		this.realTimeHeader = realTimeHeader;
	}
	
	/**
	 * Requests minute bars for one contract from lastTime, limited to count bars. Unlike the other
	 * builders, sessionID is an int here.
	 */
	public IoBuffer builderMin1QuoteData(String code,long lastTime,int count,int sessionID){
		Min1QuoteDataRequest.Builder builder = Min1QuoteDataRequest.newBuilder();
		builder.setContractCode(code);
		builder.setLastTime(lastTime);
		builder.setQuoteCount(count);
		builder.setSessionID(sessionID);
		Min1QuoteDataRequest request = builder.build();
		byte [] b = request.toByteArray();
		IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        min1DataHeader.setSeqNo(getSeqNo());
        min1DataHeader.setMsgDataLen(b.length);
		buffer.put(getHeaderData(min1DataHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}

	/**
	 * Same as the form above, but the caller supplies the sequence number.
	 */
	public IoBuffer builderMin1QuoteData(String code, long lastTime, int count, int sessionID, int seqId) {
		Min1QuoteDataRequest.Builder builder = Min1QuoteDataRequest.newBuilder();
		builder.setContractCode(code);
		builder.setLastTime(lastTime);
		builder.setQuoteCount(count);
		builder.setSessionID(sessionID);
		Min1QuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		min1DataHeader.setSeqNo(seqId);
		min1DataHeader.setMsgDataLen(b.length);
		buffer.put(getHeaderData(min1DataHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}
	
	/**
	 * Unlike the real-time parser, a parse failure prints the trace and returns the empty list.
	 */
	public List<Min1Data> parseMin1QuoteData(MessageData msgData){
		List<Min1Data> list = new ArrayList<Min1Data>();
		if(msgData != null){
			try {
				Min1QuoteDataResponse response = Min1QuoteDataResponse.parseFrom(msgData.getData());
				list = response.getMin1DatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * The cycle string is passed through as the cycle type without any checking.
	 */
	public IoBuffer builderCycleQuoteData(String code,String cycle,long lastTime,
										  int count,long sessionID){
		CycleQuoteDataRequest.Builder requestBuilder = CycleQuoteDataRequest.newBuilder();
		requestBuilder.setContractCode(code);
		requestBuilder.setCycleType(cycle);
		requestBuilder.setLastTime(lastTime);
		requestBuilder.setQuoteCount(count);
		requestBuilder.setSessionID(sessionID);
		CycleQuoteDataRequest request = requestBuilder.build();
		byte [] b = request.toByteArray();
		cycleDataHeader.setSeqNo(getSeqNo());
		cycleDataHeader.setMsgDataLen(b.length);
		IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
		buffer.put(getHeaderData(cycleDataHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}

	/**
	 * Same request as above, using the caller's seqId instead of getSeqNo().
	 */
	public IoBuffer builderCycleQuoteData(String code, String cycle, long lastTime,
										  int count, long sessionID, int seqId) {
		CycleQuoteDataRequest.Builder requestBuilder = CycleQuoteDataRequest.newBuilder();
		requestBuilder.setContractCode(code);
		requestBuilder.setCycleType(cycle);
		requestBuilder.setLastTime(lastTime);
		requestBuilder.setQuoteCount(count);
		requestBuilder.setSessionID(sessionID);
		CycleQuoteDataRequest request = requestBuilder.build();
		byte[] b = request.toByteArray();
		cycleDataHeader.setSeqNo(seqId);
		cycleDataHeader.setMsgDataLen(b.length);
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(cycleDataHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}

	/**
	 * A null message or a payload that fails to parse both yield an empty list.
	 */
	public List<CycleData> parseCycleQuoteData(MessageData msgData){
		List<CycleData> list = new ArrayList<CycleData>();
		if(msgData != null){
			try {
				CycleQuoteDataResponse response = CycleQuoteDataResponse.parseFrom(msgData.getData());
				list = response.getCycleDatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Requests up to count trade-detail records for one contract.
	 */
	public IoBuffer builderContractExchangeDetail(String code,int count,long sessionID){
		ContractExchangeDetailRequest.Builder builder = ContractExchangeDetailRequest.newBuilder();
		builder.setContractCode(code);
		builder.setDetailCount(count);
		builder.setSessionID(sessionID);
		ContractExchangeDetailRequest request = builder.build();
		byte [] b = request.toByteArray();
        detailDataHeader.setSeqNo(getSeqNo());
        detailDataHeader.setMsgDataLen(b.length);
        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(detailDataHeader));
        buffer.put(b);
        buffer.flip();
		return buffer;
	}

	/**
	 * Uses the caller's seqId in place of getSeqNo().
	 */
	public IoBuffer builderContractExchangeDetail(String code,int count,long sessionID,int seqId){
		ContractExchangeDetailRequest.Builder builder = ContractExchangeDetailRequest.newBuilder();
		builder.setContractCode(code);
		builder.setDetailCount(count);
		builder.setSessionID(sessionID);
		ContractExchangeDetailRequest request = builder.build();
		byte [] b = request.toByteArray();
		detailDataHeader.setSeqNo(seqId);
		detailDataHeader.setMsgDataLen(b.length);
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(detailDataHeader));
		buffer.put(b);
		buffer.flip();
		return buffer;
	}

	/**
	 * A null message or a payload that fails to parse both yield an empty list.
	 */
	public List<ExchangeDetail> parseContractExchangeDetail(MessageData msgData){
		List<ExchangeDetail> list = new ArrayList<ExchangeDetail>();
		if(msgData != null){
			try {
				ContractExchangeDetailResponse response = ContractExchangeDetailResponse.parseFrom(msgData.getData());
				list = response.getExchangeDetailsList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
}
