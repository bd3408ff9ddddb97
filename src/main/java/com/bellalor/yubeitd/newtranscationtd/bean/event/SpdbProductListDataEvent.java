/*
 * Serializes a request body holding an exchange id and exchange code inside
 * SpdbRequestProductListData. It adds no global block and no signature. The JSON is built again on
 * every call.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestProductListData;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestProductListDataBody;

public class SpdbProductListDataEvent {

    public static class RequestEvent extends TransBaseEvent {

        private String exchangeId;

        private String exchangeCode;

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        /**
         * Set both fields first; an unset field reaches the body as null. Unlike the signed
         * events, nothing from TranscationAccountManeger is added here.
         */
        public String getDataJson() {
            SpdbRequestProductListData data = new SpdbRequestProductListData();
            SpdbRequestProductListDataBody body = new SpdbRequestProductListDataBody();
            body.setExchangeId(exchangeId);
            body.setExchangeCode(exchangeCode);
            data.setBody(body);
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
