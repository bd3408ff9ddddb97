package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * 所有合约行情 (quotation/list, polled by MarketService)
 */
public class TransQuotationListEvent {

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
	 * Posted after each reply; the quotes themselves are kept in TranscationDataManeger.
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
