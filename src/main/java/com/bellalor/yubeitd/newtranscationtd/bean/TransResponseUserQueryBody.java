/*
 * Holds the queried users as a list of TransUser, which is null until setUsers runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseUserQueryBody{

	private List<TransUser> users;

	public List<TransUser> getUsers() {
		return users;
	}

	public void setUsers(List<TransUser> users) {
		this.users = users;
	}

}
