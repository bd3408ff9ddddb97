/*
 * Read-only rank entry, where rank and role are ints and profit is kept as unparsed text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One rank entry (role 1 = user, 2 = EA) of rank/index and rank/list.
 */
public class SimulatedResponseProfitRankListUserInfo {
	private int rank;
	private String nickName;
	private String headImageUrl;
	private String profit;
	/**
	 * An int, so a missing role reads as 0, which matches neither 1 nor 2.
	 */
	private int role;

	public int getRank() {
		return rank;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getProfit() {
		return profit;
	}

	public int getRole() {
		return role;
	}
}
