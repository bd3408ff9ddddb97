/*
 * Wraps the user's trade account items in one list, stored by reference and null until setList is
 * called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseUserTradeAccountBody{

	/* tradeAccount,varietyId,userId */
	private List<TransResponseUserTradeAccountItem> list;

	public List<TransResponseUserTradeAccountItem> getList() {
		return list;
	}

	public void setList(List<TransResponseUserTradeAccountItem> list) {
		this.list = list;
	}

}
