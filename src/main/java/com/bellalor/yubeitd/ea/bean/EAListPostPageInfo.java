package com.bellalor.yubeitd.ea.bean;

/**
 * Paging of the post list; direction echoes the request ("latest" or "history").
 */
public class EAListPostPageInfo {
	private String direction;

	public String getDirection() {
		return direction;
	}
}
