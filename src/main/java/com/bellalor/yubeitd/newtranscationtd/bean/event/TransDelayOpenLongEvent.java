/*
 * Carries an open-long order. The caller sets product, price and lots; getDataJson copies them
 * into a body reused across calls, fixes order type "0" and an empty client serial, and adds the
 * account and global object from TranscationAccountManeger. getAuthJson signs that JSON, and the
 * response event has only the base fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestDelayOpenLongBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransDelayOpenLongEvent {
  public static class RequestEvent extends TransBaseEvent {
    private RequestDataBean<TransRequestDelayOpenLongBody> data = new RequestDataBean<>();
    private TransRequestDelayOpenLongBody body = new TransRequestDelayOpenLongBody();

    /**
     * Strings copied as given into the body, so the caller formats lots and price.
     */
    private String lots;
    private String price;
    private String productCode;

    public String getLots() {
      return lots;
    }

    public void setLots(String lots) {
      this.lots = lots;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getProductCode() {
      return productCode;
    }

    public void setProductCode(String productCode) {
      this.productCode = productCode;
    }

    /**
     * Produces the data JSON first and signs the fixed prefix plus that text; the digest is stored
     * as the auth password. An empty string is returned if the algorithm is unavailable.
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

    /**
     * mGson is a default Gson, which omits null fields, so a value the caller never set is absent
     * from the JSON.
     */
    public String getDataJson() {
      body.setPrice(price);
      body.setProductCode(productCode);
      body.setLots(lots);
      // Order type "0" and an empty client serial are constant for this request.
      body.setOrderType("0");
      body.setClientSerialNo("");
      body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());

      data.setBody(body);
      data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());

      return mGson.toJson(data);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {

  }
}
