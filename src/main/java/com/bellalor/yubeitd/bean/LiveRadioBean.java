/*
 * Holds the name, room number and activity number of one live radio room, all as strings. Unlike
 * most of these beans it does not implement Serializable, so standard Java serialization rejects
 * it.
 */
package com.bellalor.yubeitd.bean;

/**
 * 直播电台model
 * 
 * 
 */
public class LiveRadioBean {
	
	private String activity_name;//直播间名字
	
	/**
	 * Kept as a string rather than a number, so leading zeros and non-digit ids survive unchanged.
	 */
	private String live_id;//直播间编号
	
	private String activity_id;//活动编号

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getLive_id() {
		return live_id;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public LiveRadioBean() {}

	public LiveRadioBean(String activity_name, String live_id,
			String activity_id) {

		this.activity_name = activity_name;
		this.live_id = live_id;
		this.activity_id = activity_id;
	}

	@Override
	public String toString() {
		return "LiveRadioBean [activity_name=" + activity_name + ", live_id="
				+ live_id + ", activity_id=" + activity_id + "]";
	}
	
	
}
