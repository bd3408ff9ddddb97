/*
 * Groups the live reports of one time slot: a label for the slot and the NewsModel items under it.
 * The list is stored by reference, so any later change the caller makes to it after construction
 * or setLiveList also shows here.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 封装某一时段里面的直播报道
 *
 */
public class LiveReportBean implements Serializable {

	
	private static final long serialVersionUID = 8593581973390427357L;
	
	private String timeQuantum;     //某一时段
	
	/**
	 * Null until set when the no-argument constructor is used.
	 */
	private List<NewsModel> liveList;    //某个时段下的直播集合
	
	
	

	public String getTimeQuantum() {
		return timeQuantum;
	}




	public void setTimeQuantum(String timeQuantum) {
		this.timeQuantum = timeQuantum;
	}




	public List<NewsModel> getLiveList() {
		return liveList;
	}




	public void setLiveList(List<NewsModel> liveList) {
		this.liveList = liveList;
	}




	



	public LiveReportBean(String timeQuantum, List<NewsModel> liveList) {
		this.timeQuantum = timeQuantum;
		this.liveList = liveList;
	}




	public LiveReportBean(){}




	@Override
	public String toString() {
		return "LiveReportBean [timeQuantum=" + timeQuantum + ", liveList="
				+ liveList + "]";
	}
	
	
}
