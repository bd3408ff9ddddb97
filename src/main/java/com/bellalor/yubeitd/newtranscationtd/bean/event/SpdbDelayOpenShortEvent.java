/*
 * Builds a signed order request that carries a product code, price and lots. RequestEvent takes
 * these through setters, and getDataJson wraps them, plus a fixed order type, in a
 * RequestDataBean. It also attaches the current SPDB global block from the
 * TranscationAccountManeger singleton and serializes the result with the inherited mGson.
 * getAuthJson signs that JSON into the inherited auth object. Nothing is cached, so every call
 * rebuilds the JSON and re-reads the global block. ResponseEvent adds nothing to TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestDelayOpenShortBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbDelayOpenShortEvent {

    public static class RequestEvent extends TransBaseEvent {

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
         * Set product code, price and lots before calling this; any field left unset goes into the
         * body as null.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestDelayOpenShortBody> data = new RequestDataBean<>();
            SpdbRequestDelayOpenShortBody body = new SpdbRequestDelayOpenShortBody();
            body.setLots(lots);
            body.setOrderType("0");
            body.setPrice(price);
            body.setProductCode(productCode);
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(data);
        }

        /**
         * Signs a fresh getDataJson build: the password is the hash of a fixed prefix plus that
         * JSON. If hashing throws NoSuchAlgorithmException, the stack trace is printed and auth is
         * still serialized with whatever password it held before.
         */
        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("YOUR_SIGN_KEY" + getDataJson()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(auth);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
