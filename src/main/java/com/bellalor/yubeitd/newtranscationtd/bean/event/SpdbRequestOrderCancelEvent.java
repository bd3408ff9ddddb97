/*
 * Builds a signed request carrying an order number and the account's SPDB global block.
 * getDataJson rebuilds the JSON on every call, and getAuthJson signs a fresh build into the
 * inherited auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestOrderCancelBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbRequestOrderCancelEvent {
    public static class RequestEvent extends TransBaseEvent {

        private String orderNo;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * setOrderNo must come first; otherwise the body holds a null order number.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestOrderCancelBody> data = new RequestDataBean<>();
            SpdbRequestOrderCancelBody body = new SpdbRequestOrderCancelBody();
            body.setOrderNo(orderNo);
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(data);
        }

        /**
         * Builds the data JSON again to sign it, so the global block is read once more here. On a
         * hashing exception the stack trace is printed and auth is serialized unchanged.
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
