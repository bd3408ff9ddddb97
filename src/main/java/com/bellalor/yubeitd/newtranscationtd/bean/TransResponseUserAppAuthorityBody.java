/*
 * Wraps the list of user app authority items; setList keeps the given reference, so later changes
 * to that list show here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseUserAppAuthorityBody{

	private List<TransResponseUserAppAuthorityItem> list;

	public List<TransResponseUserAppAuthorityItem> getList() {
		return list;
	}

	public void setList(List<TransResponseUserAppAuthorityItem> list) {
		this.list = list;
	}
}
