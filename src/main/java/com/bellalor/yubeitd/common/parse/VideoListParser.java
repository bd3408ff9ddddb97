/*
 * Keeps the reply text given to its constructor and, when parse() is called, converts it to
 * VideoListResponse through the inherited fromJson.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.VideoListResponse;

public class VideoListParser extends BaseResponseParser<VideoListResponse> {

	public VideoListParser(String jsonString) {
		super(jsonString);
	}

	@Override
	public VideoListResponse parse() {
		return fromJson(VideoListResponse.class);
	}

}
