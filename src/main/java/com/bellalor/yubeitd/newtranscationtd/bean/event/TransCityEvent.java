/*
 * Pairs a city request, whose caller must assign the public data field, with a response that has
 * only the base fields. The request signs its own serialized data and stores the result as the
 * auth bean's password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestCityBody;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransCityEvent {
  public static class RequestEvent extends TransBaseEvent {
    public RequestDataBean<TransRequestCityBody> data;

    public String getAuthJson() {
      String dataJson = getDataJson();
      String pwStr = "";
      try {
        // The digest input is a fixed prefix followed by the exact data JSON, so any change in the
        // data gives a different password.
        pwStr = MdUtils.md5Encrypt("SIGNING_SALT_PLACEHOLDER" + dataJson);
        auth.setPassword(pwStr);
        return mGson.toJson(auth);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return "";
      }
    }

    public String getDataJson() {
      // If data was never assigned, Gson serializes it as the text null.
      return mGson.toJson(data);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {

  }
}
