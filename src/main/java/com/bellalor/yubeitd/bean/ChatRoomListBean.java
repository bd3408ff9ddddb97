/*
 * Wraps the chat list as one List of ChatListItemModel rows; the list reference is stored as given
 * and is null after the no-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:聊天列表bean
 */
public class ChatRoomListBean implements Serializable{

	private static final long serialVersionUID = -2277242845318589980L;
	
	private List<ChatListItemModel> data;

	public List<ChatListItemModel> getData() {
		return data;
	}

	public void setData(List<ChatListItemModel> data) {
		this.data = data;
	}

	public ChatRoomListBean(List<ChatListItemModel> data) {
		super();
		this.data = data;
	}

	public ChatRoomListBean() {
		super();
	}

	@Override
	public String toString() {
		return "ChatRoomListBean [data=" + data + "]";
	}
	
	
}
