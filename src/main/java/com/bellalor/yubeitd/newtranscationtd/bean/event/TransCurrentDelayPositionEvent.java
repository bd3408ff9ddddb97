/*
 * Builds a signed request for the logged-in account's deferred positions with no product filter.
 * The data wrapper and body are fields reused on every call, so each getDataJson overwrites the
 * same objects before serializing them. The response event has only the base fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestCurrentDelayPositionBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransCurrentDelayPositionEvent {
  public static class RequestEvent extends TransBaseEvent {
    private RequestDataBean<TransRequestCurrentDelayPositionBody> data = new RequestDataBean<>();
    private TransRequestCurrentDelayPositionBody body = new TransRequestCurrentDelayPositionBody();

    /**
     * The password is set on the shared auth bean before it is serialized, so the returned JSON
     * carries the digest of this call's data; an empty string comes back if the digest algorithm
     * is unavailable.
     */
    public String getAuthJson() {
      String dataJson = getDataJson();
      String pwStr = "";
      try {
        pwStr = MdUtils.md5Encrypt("SIGNING_SALT_PLACEHOLDER" + dataJson);
        auth.setPassword(pwStr);
        return mGson.toJson(auth);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return "";
      }
    }

    public String getDataJson() {
      body.setProductCode("");
      body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
      data.setBody(body);
      data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
      return mGson.toJson(data);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {

  }
}
