/*
 * Holds a keyboard state set by onOpen (1) or onClose (2); it stays 0 until either is called, and
 * the last call wins.
 */
package com.bellalor.yubeitd.events;

/**
 * 软键盘变化事件，取得的值在EventBus和Observer中复用最新的值，
 * 可以同步控制整个APP中还有软键盘出现的部分
 * 
 *
 */
public class SoftKeyBoardEvent {

	private int state;

	/**
	 * 取得调用EventBus发送的数据判断执行的操作
	 * 
	 * @return 状态int，1表示是打开，2表示是关闭，其他的为其他
	 */
	public int getState() {
		return state;
	}

	/**
	 * 取得打开的状态
	 * 
	 */
	public void onOpen() {
		this.state = 1;
	}

	/**
	 * 取得关闭的状态
	 * 
	 */
	public void onClose() {
		this.state = 2;
	}

}
