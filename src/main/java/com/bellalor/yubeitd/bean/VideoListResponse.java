/*
 * Adds a list of VideoListItem entries, held under data and null until set, to the fields of
 * CommonResponseBean.
 */
package com.bellalor.yubeitd.bean;

import java.util.List;

/** 
 *
 * 类描述：查询会员播放视频列表的接口的返回数据
 */ 
@SuppressWarnings("serial")
public class VideoListResponse extends CommonResponseBean {

	private List<VideoListItem> data;

	public List<VideoListItem> getData() {
		return data;
	}

	public void setData(List<VideoListItem> data) {
		this.data = data;
	}
	
}
