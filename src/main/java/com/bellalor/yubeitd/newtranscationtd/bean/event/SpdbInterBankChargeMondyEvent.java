/*
 * Builds a signed request carrying an amount, a fixed flag of "1" and the account's SPDB global
 * block. getDataJson builds the RequestDataBean on its first call and reuses it after that,
 * serializing it each time. getAuthJson signs that serialization into the inherited auth password.
 * ResponseEvent carries a codes string.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestInterBankChargeMoneyBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbInterBankChargeMondyEvent {
    public static class RequestEvent extends TransBaseEvent {

        /**
         * Cached request bean, created on the first getDataJson call.
         */
        private RequestDataBean<SpdbRequestInterBankChargeMoneyBody> data;

        private String money;

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDataJson() {
            // setMoney must run before the first getDataJson or getAuthJson call. Later amounts
            // are ignored because the bean already exists.
            if (data == null) {
                data = new RequestDataBean<>();
                SpdbRequestInterBankChargeMoneyBody body = new SpdbRequestInterBankChargeMoneyBody();
                body.setMoney(money);
                body.setFlag("1");
                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            }
            return mGson.toJson(data);
        }

        /**
         * Signs the serialized cached bean; on NoSuchAlgorithmException the stack trace is printed
         * and auth keeps its earlier password.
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

        private String codes;

        public String getCodes() {
            return codes;
        }

        public void setCodes(String codes) {
            this.codes = codes;
        }
    }
}
