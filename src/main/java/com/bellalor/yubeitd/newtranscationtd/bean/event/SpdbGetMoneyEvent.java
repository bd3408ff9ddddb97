/*
 * Builds a signed request carrying an amount and the account's SPDB global block. The data JSON is
 * cached on first build, and getAuthJson signs that same cached string. ResponseEvent carries a
 * url string back.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import android.text.TextUtils;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestGetMoneyBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbGetMoneyEvent {
    public static class RequestEvent extends TransBaseEvent {

        private String money;

        /**
         * Cached JSON text of the request; it is filled by the first getDataJson call and returned
         * unchanged afterwards.
         */
        private String data;

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDataJson() {
            // TextUtils.isEmpty is true for null or an empty string, so the body is built only
            // once. Call setMoney before the first getDataJson or getAuthJson call, because later
            // changes never reach the output.
            if (TextUtils.isEmpty(data)) {
                RequestDataBean<SpdbRequestGetMoneyBody> dataBean = new RequestDataBean<>();
                SpdbRequestGetMoneyBody body = new SpdbRequestGetMoneyBody();
                body.setMoney(money);
                dataBean.setBody(body);
                dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
                data = mGson.toJson(dataBean);
            }
            return data;
        }

        /**
         * Because getDataJson returns the cached string, the signed text is identical to what
         * later getDataJson calls return.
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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
