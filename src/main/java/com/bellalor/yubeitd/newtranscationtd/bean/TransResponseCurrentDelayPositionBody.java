/*
 * Holds the current delay position items as one list, which stays null until setList is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseCurrentDelayPositionBody{

	private List<DelayPositionItem> list;

	public List<DelayPositionItem> getList() {
		return list;
	}

	public void setList(List<DelayPositionItem> list) {
		this.list = list;
	}
}
