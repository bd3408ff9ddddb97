/*
 * Builds a deferred open-long order for the Spdb account. The product code, price and lots are
 * stored as strings, with getters and setters so callers can read back what they set. getDataJson
 * copies them into a SpdbRequestDelayOpenLongBody with order type fixed to "0", alongside the Spdb
 * global from the TranscationAccountManeger singleton. getAuthJson hashes a fixed prefix plus that
 * JSON with MD5 into auth's password before serializing auth.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestDelayOpenLongBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 延期建多
 */

public class SpdbDelayOpenLongEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Each value stays null until its setter runs and is sent exactly as stored; a price such
         * as "3850.5" is not parsed or rounded.
         */
        private String productCode;
        private String price;
        private String lots;


        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLots() {
            return lots;
        }

        public void setLots(String lots) {
            this.lots = lots;
        }

        /**
         * Order type is hard-coded to "0"; no setter changes it. The global is fetched at call
         * time.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestDelayOpenLongBody> requestDataBean = new RequestDataBean<>();
            SpdbRequestDelayOpenLongBody body = new SpdbRequestDelayOpenLongBody();
            body.setLots(lots);
            body.setOrderType("0");
            body.setPrice(price);
            body.setProductCode(productCode);
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(requestDataBean);
        }

        /**
         * Recomputes the data JSON for the digest, so the fields and the global must be the same
         * as when the data string was built. If MD5 is unavailable, the stack trace is printed and
         * auth is still returned.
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
