package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * 交易所状态 (quotation/get with key onRecvRtnDeferInstStateUpdate, polled by MarketService)
 */
public class TransStatusEvent {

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
	 * Posted when AppConstant.isTradable has changed.
	 */
	public static class TradeStateChangedEvent {
	}
}
