package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * 当前合约实时行情 (quotation/get, polled by MarketService)
 */
public class TransQuotationGetEvent {

	/**
	 * "start" (re)starts the polling, "stop" stops it.
	 */
	public static class ActionEvent {
		private String action;

		public String getAction() {
			return action;
		}

		public void setAction(String action) {
			this.action = action;
		}
	}

	/**
	 * Posted after each reply; the quote itself is kept in TranscationDataManeger.
	 */
	public static class ResponseEvent extends TransBaseEvent {

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
