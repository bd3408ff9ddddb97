/*
 * Builds a signed money-transfer request whose redirect URL depends on the access way. getDataJson
 * builds the JSON on its first call and caches the string. getAuthJson then signs exactly that
 * cached text into the inherited auth password. ResponseEvent carries a url string back.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import android.text.TextUtils;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestOutInMoneyApplyBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbOutInMoneyApplyEvent {
    public static class RequestEvent extends TransBaseEvent {

        private String accessWay;//1:入金,2:出金

        private String tradeMoney;

        /**
         * Cached request JSON, filled on the first getDataJson call.
         */
        private String dataJson;

        public void setAccessWay(String accessWay) {
            this.accessWay = accessWay;
        }

        public void setTradeMoney(String tradeMoney) {
            this.tradeMoney = tradeMoney;
        }

        public String getDataJson() {
            // TextUtils.isEmpty treats null and empty as unset, so the body is built once. Both
            // setters must run before the first getDataJson or getAuthJson call.
            if (TextUtils.isEmpty(dataJson)) {
                RequestDataBean<SpdbRequestOutInMoneyApplyBody> data = new RequestDataBean<>();
                SpdbRequestOutInMoneyApplyBody body = new SpdbRequestOutInMoneyApplyBody();
                body.setAccessWay(accessWay);
                body.setTradeMoney(tradeMoney);
                // The URL stays empty when accessWay is null or is neither "1" nor "2".
                String url = "";
                // String-literal equals avoids a NullPointerException when accessWay was never
                // set. "1" selects the in-finish link and "2" the out-finish link.
                if ("1".equals(accessWay)) {
                    url = "jyjapp://moneyInFinish";
                } else if ("2".equals(accessWay)) {
                    url = "jyjapp://moneyOutFinish";
                }
                body.setRedirectUrl(url);
                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
                dataJson = mGson.toJson(data);
            }
            return dataJson;
        }

        /**
         * Signs the cached string, so the signed text and later getDataJson results are the same
         * characters.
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
