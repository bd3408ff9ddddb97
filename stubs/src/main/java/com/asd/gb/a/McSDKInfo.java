// Stand-in for an ad SDK (com.asd.gb.a): one ad.
package com.asd.gb.a;

public class McSDKInfo {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}
}
