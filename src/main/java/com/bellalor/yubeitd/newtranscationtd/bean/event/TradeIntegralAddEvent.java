/*
 * Pairs the request and response events for adding points. The request event builds its JSON from
 * a user id and a business code. The response event carries the business code back together with
 * the reply's retCode.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.IntegralAddRequestBody;
import com.bellalor.yubeitd.newtranscationtd.bean.IntegralAddRequestData;

/**
 * 增加积分 (integral/rule/addIntegral)
 */
public class TradeIntegralAddEvent {

	public static class RequestEvent extends TransBaseEvent {
		private String userId;
		private String businessCode;

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getBusinessCode() {
			return businessCode;
		}

		public void setBusinessCode(String businessCode) {
			this.businessCode = businessCode;
		}

		/**
		 * Wraps the two fields in an IntegralAddRequestBody, puts that body into
		 * IntegralAddRequestData and serializes it with the inherited mGson. Unlike
		 * SimulatedProfitRankListEvent, it sets no global.
		 */
		@Override
		public String getDataJson() {
			IntegralAddRequestBody body = new IntegralAddRequestBody();
			body.setUserId(userId);
			body.setBusinessCode(businessCode);
			IntegralAddRequestData data = new IntegralAddRequestData();
			data.setBody(body);
			return mGson.toJson(data);
		}
	}

	/**
	 * Carries the business code of the request and the retCode of the reply ("1" = points added).
	 */
	public static class ResponseEvent extends TransBaseEvent {
		/**
		 * Echoes the request's business code, so the reply can be matched to the action that asked
		 * for points.
		 */
		private String businessCode;
		private String retCode;

		public String getBusinessCode() {
			return businessCode;
		}

		public void setBusinessCode(String businessCode) {
			this.businessCode = businessCode;
		}

		public String getRetCode() {
			return retCode;
		}

		public void setRetCode(String retCode) {
			this.retCode = retCode;
		}
	}
}
