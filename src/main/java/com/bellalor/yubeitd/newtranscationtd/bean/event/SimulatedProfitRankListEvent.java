/*
 * Groups the request and response events of the profit rank list. The request event turns a user
 * id and token into JSON by wrapping a body together with the shared simulated global held by
 * TranscationAccountManeger.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestMyMarketBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 盈利榜 (rank/list)
 */
public class SimulatedProfitRankListEvent {
	/**
	 * Adds nothing to TransBaseEvent.
	 */
	public static class ResponseEvent extends TransBaseEvent {
	}

	public static class RequestEvent extends TransBaseEvent {
		private String userId;
		private String token;

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setToken(String token) {
			this.token = token;
		}

		/**
		 * The user's token goes into the simulated global (an empty one keeps the stored token),
		 * the user id into the body.
		 */
		public String getData() {
			SimulatedRequestDataBean<SimulatedRequestMyMarketBody> dataBean = new SimulatedRequestDataBean<>();
			// Must run before getmSimulatedGlobal so that the global read on the next line already
			// holds this token. It changes shared state on the manager singleton, not just this
			// request.
			TranscationAccountManeger.getInstance().setmSimulatedGlobal("", "", token);
			dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
			SimulatedRequestMyMarketBody body = new SimulatedRequestMyMarketBody();
			body.setUserId(userId);
			dataBean.setBody(body);
			// Serializes the whole bean, global and body, with the inherited mGson.
			return mGson.toJson(dataBean);
		}
	}
}
