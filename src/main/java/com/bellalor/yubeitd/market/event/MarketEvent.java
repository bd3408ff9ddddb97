/*
 * Event types posted between market screens. QuotationReceiveEvent carries one MessageData
 * payload, while the other classes are empty markers whose type alone signals the change.
 */
package com.bellalor.yubeitd.market.event;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;

public class MarketEvent {

	/**
	 * 行情数据接收
	 *
	 */
	public static class QuotationReceiveEvent {
		private MessageData data;

		public MessageData getData() {
			return data;
		}

		public void setData(MessageData data) {
			this.data = data;
		}
	}

	/**
	 * 外汇搜索页翻页  选择页面数据变化
	 *  
	 */
	public static class ForeSearchPageSelectChangedEvent {

	}
	
	/**
	 * 自选添加页面数据变化
	 *  
	 */
	public static class FreeAddPageDataChangedEvent {
	}
	
	/**
	 * 自选代码变化
	 *  
	 */
	public static class FreeCodeChangedEvent {
	}
}
