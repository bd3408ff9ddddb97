/*
 * Here the body is a list of SimulatedResponseProfitRankListUserInfo rather than one object, and
 * it is null, not empty, until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedHomeProfitRankListResponse extends TransResponseBean{
	
	private List<SimulatedResponseProfitRankListUserInfo> body;

	public List<SimulatedResponseProfitRankListUserInfo> getBody() {
		return body;
	}

	public void setBody(List<SimulatedResponseProfitRankListUserInfo> body) {
		this.body = body;
	} 
}
