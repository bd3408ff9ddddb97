/*
 * Builds a deferred close-short order for the Spdb account. Setters store the product code, price
 * and lots as strings. getDataJson copies them into a SpdbRequestDelayCloseLongBody with order
 * type fixed to "0" and adds the Spdb global. getAuthJson hashes a fixed prefix plus that JSON
 * with MD5 into auth's password, then serializes auth.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestDelayCloseLongBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 延期平空
 */

public class SpdbDelayCloseShortEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {

        private String productCode;
        private String price;
        private String lots;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setLots(String lots) {
            this.lots = lots;
        }

        /**
         * Strings are passed through unparsed; a missing setter call leaves that field null in the
         * body.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestDelayCloseLongBody> requestDataBean = new RequestDataBean<>();
            SpdbRequestDelayCloseLongBody body = new SpdbRequestDelayCloseLongBody();
            body.setProductCode(productCode);
            body.setLots(lots);
            body.setPrice(price);
            // Order type is hard-coded to "0" for every request; no setter changes it.
            body.setOrderType("0");
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(requestDataBean);
        }

        /**
         * The digest covers a new getDataJson call, so a setter run after the data JSON was taken
         * makes the two strings disagree. An unavailable MD5 only prints the stack trace.
         */
        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("SPDB_SIGN_KEY_PLACEHOLDER" + getDataJson()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(auth);
        }
    }
}
