/*
 * Pairs a market record with a selection flag, so a picker can mark entries without changing the
 * market itself.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * A market in the simulated-market picker.
 */
public class SimulatedSelectorItem {
	private SimulatedResponseMarketItem market;
	/**
	 * Starts false until setSelected is called.
	 */
	private boolean selected;

	public SimulatedResponseMarketItem getMarket() {
		return market;
	}

	public void setMarket(SimulatedResponseMarketItem market) {
		this.market = market;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
