/*
 * Mutable row for a channel tab: every field has a getter and setter, the five-argument
 * constructor fills all at once, and the empty one leaves numbers 0 and strings null.
 */
package com.bellalor.yubeitd.bean;

/** One channel (tab) row of the channel tables in database.db; selected 1 = shown, 0 = not. */
public class ChannelItem {
	private int id;
	private String name;
	/**
	 * Nothing here keeps orderId unique or contiguous; code that reorders tabs must renumber them
	 * itself.
	 */
	private int orderId;
	/**
	 * An int flag, not a boolean, so values other than 0 and 1 are stored unchecked.
	 */
	private int selected;
	private String type;

	public ChannelItem() {
	}

	public ChannelItem(int id, String name, int orderId, int selected, String type) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
