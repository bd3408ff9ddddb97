/*
 * Wraps one page of chat history: a ChatPageInfoBean holding the start id and page size, and the
 * list of ChatMsgEntity messages on that page.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:聊天室聊天历史bean
 */
public class ChatHisBean implements Serializable {

	private static final long serialVersionUID = 1005797554966428168L;
	
	private ChatPageInfoBean page_info;
	private List<ChatMsgEntity> result_list;
	
	public ChatPageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(ChatPageInfoBean page_info) {
		this.page_info = page_info;
	}
	public List<ChatMsgEntity> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<ChatMsgEntity> result_list) {
		this.result_list = result_list;
	}
	/**
	 * Stores the list reference as given, so later changes to the caller's list show through
	 * getResult_list.
	 */
	public ChatHisBean(ChatPageInfoBean page_info,
			List<ChatMsgEntity> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}
	public ChatHisBean() {
		super();
	}
	@Override
	public String toString() {
		return "ChatHisBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}
	
}
