/*
 * Holds a list of bank entries. getList returns the stored list itself, so callers' changes show
 * in the body; it is null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseBankCodeBody {

	private List<TransResponseBankCodeBodyItem> list;

	public void setList(List<TransResponseBankCodeBodyItem> list){
		this.list = list;
	}
	public List<TransResponseBankCodeBodyItem> getList(){
		return this.list;
	}

}
