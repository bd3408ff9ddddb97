/*
 * Holds one entrusted order record as a serializable bean: identifiers, price, quantity, stop-loss
 * and take-profit prices, direction, commodity, and the order and fill times. Several enumerated
 * properties are kept as raw int codes. The *Text methods turn each code into a fixed Chinese
 * display label, and each returns an empty string for any code outside its known set. The setters
 * store values as given with no range checks, so an out-of-range code passes through unchanged and
 * only yields a blank label.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.Date;

public class EntrustRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
//	entrusOrderId	string	委请单号
//	entrusOrderPrice	double	委托价格
//	entrusOrderNum	int	委托数量 
//	relatedOrderId	String	关联订单号
//	lossPrice	double	止损价格
//	profitPrice	double	止盈价格
//	tradingDirection	String	交易方向
//	orderType	int	下单类型
//	entrusOrderFlag	int	委托标识
//	orderRelatedType	int	下单关联类型
//	entrusType	int	委托类型
//	validity	int	有效期
//	entrusStatus	int	委托状态
//	commodityCode	string	商品代码
//	orderTime	Date	下单时间
//	transactionTime	Date	成交时间
	
	//委托单号
	private String entrusOrderId;
	
	//委托价格
	private double entrusOrderPrice;
	
	//委托数量
	private int entrusOrderNum;
	
	//关联订单号
	private String relatedOrderId;
	
	//止损价格
	private double lossPrice;
	
	//止盈价格
	private double profitPrice;
	
	//交易方向
	private String tradingDirection;
	
	//下单类型;1:建仓；2:平仓；
	private int orderType;
	
	//委托标识；1市价2指价
	private int entrusOrderFlag;
	
	//下单关联类型：1:按单号；2:按商品；
	private int orderRelatedType;
	
	//委托类型：
	//0:限价建仓
	//1:限价平仓止盈；
	//2:限价平仓止损
	private int entrusType;
	
	//有效期
	private int validity;
	
	//委托状态
	//1:委托中；2:已成交；3:已撤单；
	private int entrusStatus;
	
	//商品代码
	private String commodityCode;
	
	//下单时间
	private Date orderTime;
	
	//成交时间
	private Date transactionTime;
	
	//商品名称
	private String commodityName;
	
	/**
	 * Defaults to 0 and is only stored and returned here. No other member of this class reads it,
	 * and toString leaves it out.
	 */
	private int viewType=0;
	
	/**
	 * Maps orderType 1 to the open-position label and 2 to the close-position label. An unset
	 * field (default 0) or any other value gives an empty string, never null.
	 */
	public String getOrderTypeText(){
		String orderTypeText="";
		if(1==orderType){
			orderTypeText="建仓";
		}else if(2==orderType){
			orderTypeText="平仓";
		}
		return orderTypeText;
	}
	
	/**
	 * Follows the same pattern for entrusOrderFlag: 1 gives the market-price label, 2 gives the
	 * specified-price label, and anything else gives an empty string.
	 */
	public String getEntrusOrderFlagText(){
		String entrusOrderFlagText="";
		if(1==entrusOrderFlag){
			entrusOrderFlagText="市价";
		}else if(2==entrusOrderFlag){
			entrusOrderFlagText="指价";
		}
		return entrusOrderFlagText;
	}
	
	/**
	 * orderRelatedType 1 gives the by-order-number label and 2 gives the by-commodity label. Other
	 * codes, including the default 0, give an empty string.
	 */
	public String getOrderRelatedTypeText(){
		String orderRelatedTypeText="";
		if(1==orderRelatedType){
			orderRelatedTypeText="按单号";
		}else if(2==orderRelatedType){
			orderRelatedTypeText="按商品";
		}
		return orderRelatedTypeText;
	}

	/**
	 * Unlike the methods above, these codes start at 0, so an unset entrusType (default 0) already
	 * reads as a limit open order. Codes 1 and 2 give the limit close take-profit and stop-loss
	 * labels, and any other code gives an empty string.
	 */
	public String getEntrusTypeText(){
		String entrusTypeText="";
		if(0==entrusType){
			entrusTypeText="限价建仓";
		}else if(1==entrusType){
			entrusTypeText="限价平仓止盈";
		}else if(2==entrusType){
			entrusTypeText="限价平仓止损";
		}
		return entrusTypeText;
	}
	
	/**
	 * validity codes 0 to 3 map to same day, this week, this month and no expiry. As with
	 * entrusType, the default 0 already shows the same-day label, and codes outside 0 to 3 give an
	 * empty string.
	 */
	public String getValidityText(){
		String validityText="";
		if(0==validity){
			validityText="当天";
		}else if(1==validity){
			validityText="本周";
		}else if(2==validity){
			validityText="本月";
		}else if(3==validity){
			validityText="一直";
		}
		return validityText;
	}
	
	/**
	 * entrusStatus 1 is pending, 2 is filled and 3 is cancelled. The default 0 and any other code
	 * give an empty string.
	 */
	public String getEntrusStatusText(){
		String entrusStatusText="";
		if(1==entrusStatus){
			entrusStatusText="委托中";
		}else if(2==entrusStatus){
			entrusStatusText="已成交";
		}else if(3==entrusStatus){
			entrusStatusText="已撤单";
		}
		return entrusStatusText;
	}
	
	/**
	 * Returns only a caption for the time column that matches the status: order time for 1, fill
	 * time for 2, cancel time for 3. It does not pick or format a Date, so the caller chooses
	 * which field to show beside the caption.
	 */
	public String getEntrusStatusTextTime(){
		String entrusStatusTextTime="";
		if(1==entrusStatus){
			entrusStatusTextTime="下单时间";
		}else if(2==entrusStatus){
			entrusStatusTextTime="成交时间";
		}else if(3==entrusStatus){
			entrusStatusTextTime="撤单时间";
		}
		return entrusStatusTextTime;
	}
	
	@Override
	public String toString() {
		// Lists sixteen of the fields; commodityName and viewType are not included.
		return "EntrustRecordBean [entrusOrderId=" + entrusOrderId
				+ ", entrusOrderPrice=" + entrusOrderPrice
				+ ", entrusOrderNum=" + entrusOrderNum + ", relatedOrderId="
				+ relatedOrderId + ", lossPrice=" + lossPrice
				+ ", profitPrice=" + profitPrice + ", tradingDirection="
				+ tradingDirection + ", orderType=" + orderType
				+ ", entrusOrderFlag=" + entrusOrderFlag + ", orderRelatedType="
				+ orderRelatedType + ", entrusType=" + entrusType
				+ ", validity=" + validity + ", entrusStatus=" + entrusStatus
				+ ", commodityCode=" + commodityCode + ", orderTime="
				+ orderTime + ", transactionTime=" + transactionTime + "]";
	}

	public String getEntrusOrderId() {
		return entrusOrderId;
	}

	public void setEntrusOrderId(String entrusOrderId) {
		this.entrusOrderId = entrusOrderId;
	}

	public double getEntrusOrderPrice() {
		return entrusOrderPrice;
	}

	public void setEntrusOrderPrice(double entrusOrderPrice) {
		this.entrusOrderPrice = entrusOrderPrice;
	}

	public int getEntrusOrderNum() {
		return entrusOrderNum;
	}

	public void setEntrusOrderNum(int entrusOrderNum) {
		this.entrusOrderNum = entrusOrderNum;
	}

	public String getRelatedOrderId() {
		return relatedOrderId;
	}

	public void setRelatedOrderId(String relatedOrderId) {
		this.relatedOrderId = relatedOrderId;
	}

	public double getLossPrice() {
		return lossPrice;
	}

	public void setLossPrice(double lossPrice) {
		this.lossPrice = lossPrice;
	}

	public double getProfitPrice() {
		return profitPrice;
	}

	public void setProfitPrice(double profitPrice) {
		this.profitPrice = profitPrice;
	}

	public String getTradingDirection() {
		return tradingDirection;
	}

	public void setTradingDirection(String tradingDirection) {
		this.tradingDirection = tradingDirection;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getEntrusOrderFlag() {
		return entrusOrderFlag;
	}

	public void setEntrusOrderFlag(int entrusOrderFlag) {
		this.entrusOrderFlag = entrusOrderFlag;
	}

	public int getOrderRelatedType() {
		return orderRelatedType;
	}

	public void setOrderRelatedType(int orderRelatedType) {
		this.orderRelatedType = orderRelatedType;
	}

	public int getEntrusType() {
		return entrusType;
	}

	public void setEntrusType(int entrusType) {
		this.entrusType = entrusType;
	}

	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public int getEntrusStatus() {
		return entrusStatus;
	}

	public void setEntrusStatus(int entrusStatus) {
		this.entrusStatus = entrusStatus;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public Date getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(Date transactionTime) {
		this.transactionTime = transactionTime;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

}
