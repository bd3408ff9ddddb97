/*
 * Write-only set of three strings with setters only and no getters, so these values can be set but
 * never read back here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Global part of the simulated-exchange requests.
 */
public class SimulatedGlobal {
	private String account;
	private String market;
	private String token;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
