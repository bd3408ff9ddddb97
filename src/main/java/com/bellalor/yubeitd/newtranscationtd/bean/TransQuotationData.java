/*
 * Holds one quotation snapshot for a single product as plain mutable fields, each with a getter
 * and a setter. It covers message and node metadata as strings, price figures as doubles, five bid
 * and five ask levels, and volume and position as ints. No method computes or checks anything:
 * each setter stores its argument as given and each getter returns the stored value. Agreement
 * between fields, such as the highest price being at least the lowest, therefore depends on
 * whoever fills the object. Unset fields read as null for strings and zero for numbers.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * There is no synchronization, so an instance filled on one thread and read on another needs the
 * caller to hand it over through some synchronizing step.
 */
public class TransQuotationData {
	
	/**
	 * The capitalized name matters to setTs_NodeID, which assigns without "this." and relies on
	 * its parameter ts_NodeID differing by case. If the parameter were renamed to match the field,
	 * the assignment would write the parameter to itself and the field would stay null.
	 */
	private String Ts_NodeID;
	private String apiKey;
	/**
	 * dateTime, date and time are kept apart, and nothing here derives one from another, so
	 * setting dateTime leaves date and time untouched.
	 */
	private String dateTime;
	private String dataType;
	private String messageType;
	private String nodeType;
	private String date;
	/**
	 * The response code is held as text, so callers compare strings, and "0" and "00" are
	 * different values.
	 */
	private String responseCode;
	private String checkFlag;
	private String responseTimestamp;
	private String responseMessage;
	private String nodeId;
	private String scoketCode;
	private String time;
	/**
	 * Held as a String, so ordering by it compares text: "10" sorts before "9" unless the caller
	 * parses it first.
	 */
	private String sequenceNo;
	/**
	 * Every price is a double, so a sum like 0.1 + 0.2 gives 0.30000000000000004. Compare prices
	 * with a tolerance and round them for display.
	 */
	private double lastPrice;
	/**
	 * Nothing here checks that lastPrice or any order-book price lies between lowLimit and
	 * highLimit.
	 */
	private double highLimit;
	private double lowLimit;
	private double lastClose; //昨收 
	private double lastSettle;  //昨结算 
	private double openPrice;
	private double highestPrice;
	private double lowestPrice;
	private double closePrice;
	private double settlePrice;
	private double average;
	private double weight;
	/**
	 * upDown and upDownRate are stored as given and never recomputed from lastPrice or lastClose,
	 * so they stay stale if only the prices are updated.
	 */
	private double upDown;
	/**
	 * An int tops out at 2,147,483,647, so a larger count overflows wherever the value is
	 * converted before setVolume. turnOver, by contrast, is a double.
	 */
	private int volume;
	private double turnOver;
	private double upDownRate;
	private String flag;
	private String productCode;
	private String name;
	/**
	 * Bid level N pairs buyLotN with buyPriceN for N from 1 to 5. Lots are ints and prices are
	 * doubles, and an unfilled level reads 0 and 0.0.
	 */
	private int buyLot1; //申买量
	private double buyPrice1; //申买价
	private int buyLot2;
	private double buyPrice2;
	private int buyLot3;
	private double buyPrice3;
	private int buyLot4;
	private double buyPrice4;
	private int buyLot5;
	private double buyPrice5;
	/**
	 * Ask levels are declared price first, then lot, the reverse of the bid levels. Each setter
	 * still targets its field by name, so declaration order does not affect which value lands
	 * where.
	 */
	private double sellPrice1; //申卖价
	private int sellLot1; //申卖量
	private double sellPrice2;
	private int sellLot2;
	private double sellPrice3;
	private int sellLot3;
	private double sellPrice4;
	private int sellLot4;
	private double sellPrice5;
	private int sellLot5;
	/**
	 * An int defaulting to 0, so an unset position cannot be told apart from a real zero.
	 */
	private int position;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public double getLowLimit() {
		return lowLimit;
	}

	public void setLowLimit(double lowLimit) {
		this.lowLimit = lowLimit;
	}

	public double getTurnOver() {
		return turnOver;
	}

	public void setTurnOver(double turnOver) {
		this.turnOver = turnOver;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public double getHighLimit() {
		return highLimit;
	}

	public void setHighLimit(double highLimit) {
		this.highLimit = highLimit;
	}

	public double getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(double highestPrice) {
		this.highestPrice = highestPrice;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public int getSellLot5() {
		return sellLot5;
	}

	public void setSellLot5(int sellLot5) {
		this.sellLot5 = sellLot5;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public int getSellLot3() {
		return sellLot3;
	}

	public void setSellLot3(int sellLot3) {
		this.sellLot3 = sellLot3;
	}

	public int getSellLot4() {
		return sellLot4;
	}

	public void setSellLot4(int sellLot4) {
		this.sellLot4 = sellLot4;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public int getSellLot1() {
		return sellLot1;
	}

	public void setSellLot1(int sellLot1) {
		this.sellLot1 = sellLot1;
	}

	public double getUpDown() {
		return upDown;
	}

	public void setUpDown(double upDown) {
		this.upDown = upDown;
	}

	public String getTs_NodeID() {
		return Ts_NodeID;
	}

	/**
	 * The assignment resolves to the field only because the parameter name differs in case from
	 * Ts_NodeID.
	 */
	public void setTs_NodeID(String ts_NodeID) {
		Ts_NodeID = ts_NodeID;
	}

	public int getSellLot2() {
		return sellLot2;
	}

	public void setSellLot2(int sellLot2) {
		this.sellLot2 = sellLot2;
	}

	public String getCheckFlag() {
		return checkFlag;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public int getBuyLot2() {
		return buyLot2;
	}

	public void setBuyLot2(int buyLot2) {
		this.buyLot2 = buyLot2;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getBuyLot1() {
		return buyLot1;
	}

	public void setBuyLot1(int buyLot1) {
		this.buyLot1 = buyLot1;
	}

	public String getResponseTimestamp() {
		return responseTimestamp;
	}

	public void setResponseTimestamp(String responseTimestamp) {
		this.responseTimestamp = responseTimestamp;
	}

	public double getUpDownRate() {
		return upDownRate;
	}

	public void setUpDownRate(double upDownRate) {
		this.upDownRate = upDownRate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public int getBuyLot5() {
		return buyLot5;
	}

	public void setBuyLot5(int buyLot5) {
		this.buyLot5 = buyLot5;
	}

	public int getBuyLot4() {
		return buyLot4;
	}

	public void setBuyLot4(int buyLot4) {
		this.buyLot4 = buyLot4;
	}

	public int getBuyLot3() {
		return buyLot3;
	}

	public void setBuyLot3(int buyLot3) {
		this.buyLot3 = buyLot3;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public double getAverage() {
		return average;
	}

	public void setAverage(double average) {
		this.average = average;
	}

	public double getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(double lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public double getBuyPrice2() {
		return buyPrice2;
	}

	public void setBuyPrice2(double buyPrice2) {
		this.buyPrice2 = buyPrice2;
	}

	public String getScoketCode() {
		return scoketCode;
	}

	public void setScoketCode(String scoketCode) {
		this.scoketCode = scoketCode;
	}

	public double getBuyPrice1() {
		return buyPrice1;
	}

	public void setBuyPrice1(double buyPrice1) {
		this.buyPrice1 = buyPrice1;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public double getLastSettle() {
		return lastSettle;
	}

	public void setLastSettle(double lastSettle) {
		this.lastSettle = lastSettle;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public double getBuyPrice4() {
		return buyPrice4;
	}

	public void setBuyPrice4(double buyPrice4) {
		this.buyPrice4 = buyPrice4;
	}

	public double getBuyPrice3() {
		return buyPrice3;
	}

	public void setBuyPrice3(double buyPrice3) {
		this.buyPrice3 = buyPrice3;
	}

	public double getBuyPrice5() {
		return buyPrice5;
	}

	public void setBuyPrice5(double buyPrice5) {
		this.buyPrice5 = buyPrice5;
	}

	public double getSellPrice1() {
		return sellPrice1;
	}

	public void setSellPrice1(double sellPrice1) {
		this.sellPrice1 = sellPrice1;
	}

	public double getSellPrice2() {
		return sellPrice2;
	}

	public void setSellPrice2(double sellPrice2) {
		this.sellPrice2 = sellPrice2;
	}

	public double getSellPrice3() {
		return sellPrice3;
	}

	public void setSellPrice3(double sellPrice3) {
		this.sellPrice3 = sellPrice3;
	}

	public double getSellPrice4() {
		return sellPrice4;
	}

	public void setSellPrice4(double sellPrice4) {
		this.sellPrice4 = sellPrice4;
	}

	public double getSellPrice5() {
		return sellPrice5;
	}

	public void setSellPrice5(double sellPrice5) {
		this.sellPrice5 = sellPrice5;
	}

	public double getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(double settlePrice) {
		this.settlePrice = settlePrice;
	}

	public double getLastClose() {
		return lastClose;
	}

	public void setLastClose(double lastClose) {
		this.lastClose = lastClose;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	/**
	 * Stores any value, including one outside the limits or zero, without checking.
	 */
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}
	

}
