/*
 * Overrides only getDataJson, so getAuthJson returns the base null for this request. The data JSON
 * is a new, empty body inside a TransRequestExchangeListData, with no account or global object set
 * here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestExchangeListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestExchangeListData;

public class TransExchangeListEvent {
  public static class RequestEvent extends TransBaseEvent {
    public String getDataJson() {
      TransRequestExchangeListData basicRequestParam = new TransRequestExchangeListData();
      TransRequestExchangeListBody bodyBean = new TransRequestExchangeListBody();
      basicRequestParam.setBody(bodyBean);
      return mGson.toJson(basicRequestParam);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {

  }
}
