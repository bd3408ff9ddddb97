/*
 * Builds the request that cancels an order by its number. setOrderNo must be called before the
 * JSON is built. getDataJson copies the number into a reused body, adds the singleton's global
 * data and serialises the wrapper. getAuthJson signs that output with an MD5 hash of a fixed
 * string plus the JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestOrderCancelBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 交易下单取消事件
 */

public class TransOrderCancelEvent {

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Left null until setOrderNo is called; a null number is copied into the body unchanged.
         */
        private String orderNo;
        /**
         * The wrapper and the body are single instances owned by this event and mutated on each
         * build.
         */
        private RequestDataBean<TransRequestOrderCancelBody> data = new RequestDataBean<>();
        private TransRequestOrderCancelBody body = new TransRequestOrderCancelBody();

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }


        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Builds the data again before hashing; if MD5 is unavailable, an empty string comes back.
         */
        @Override
        public String getAuthJson() {
            String dataJson = "";
            try {
                dataJson = MdUtils.md5Encrypt("YOUR_SIGN_KEY" + getDataJson());
                auth.setPassword(dataJson);
                dataJson = mGson.toJson(auth);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return dataJson;
        }

        @Override
        public String getDataJson() {
            // The order number is copied at build time, so a later setOrderNo changes the next
            // JSON.
            body.setOrderNo(orderNo);
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {


    }

}
