/*
 * Builds the request for the list of product codes. getDataJson creates a new body with market 02
 * and empty product code, variety id and variety type, adds the global data and serialises the
 * wrapper. getAuthJson hashes a fixed string plus that JSON and returns the auth object carrying
 * the hash.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestProductCodeBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 获取商品代码事件
 */

public class TransProductCodeEvent {

    public static class RequestEvent extends TransBaseEvent {

        private RequestDataBean<TransRequestProductCodeBody> data = new RequestDataBean<>();

        /**
         * Returns an empty string when the MD5 algorithm is missing.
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
            // Every build uses the same fixed values, so every request for this event asks for the
            // same thing; only the global data can change between calls.
            TransRequestProductCodeBody body = new TransRequestProductCodeBody();
            body.setMarketId("02");
            body.setProductCode("");
            body.setVarietyId("");
            body.setVarietyType("");
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {


    }

}
