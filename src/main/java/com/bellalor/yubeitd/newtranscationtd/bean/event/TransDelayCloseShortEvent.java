/*
 * Carries a close-short order. Caller-set product, price, lots and close type, plus a position
 * code for close type "2", go into a body reused across calls, with order type "0", empty client
 * serial, account and global object; getAuthJson signs the serialized data. The response event
 * adds a public codes list to the base fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestDelayCloseShortBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class TransDelayCloseShortEvent {
  public static class RequestEvent extends TransBaseEvent {
    private RequestDataBean<TransRequestDelayCloseShortBody> data = new RequestDataBean<>();
    private TransRequestDelayCloseShortBody body = new TransRequestDelayCloseShortBody();

    /**
     * Strings passed through as given, so formatting price and lots is the caller's job.
     */
    private String productCode;
    private String price;
    private String lots;
    // 平仓类型，为 "2" 时需带上持仓编号
    private String closeType;
    private String positionCode;

    public String getProductCode() {
      return productCode;
    }

    public void setProductCode(String productCode) {
      this.productCode = productCode;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getLots() {
      return lots;
    }

    public void setLots(String lots) {
      this.lots = lots;
    }

    public String getCloseType() {
      return closeType;
    }

    public void setCloseType(String closeType) {
      this.closeType = closeType;
    }

    public String getPositionCode() {
      return positionCode;
    }

    public void setPositionCode(String positionCode) {
      this.positionCode = positionCode;
    }

    /**
     * Signing runs getDataJson, so the caller's values must be set first; the digest of prefix
     * plus data JSON becomes the password in the auth bean, and an empty string is returned if the
     * algorithm is missing.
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
     * closeType must be non-null here, since equals is called on it.
     */
    public String getDataJson() {
      body.setPrice(price);
      body.setProductCode(productCode);
      body.setLots(lots);

      body.setCloseType(closeType);
      // Example: with closeType "2" the caller's positionCode is copied; any other value leaves it
      // out of this call's assignments.
      if (closeType.equals("2")) {
        body.setPositionCode(positionCode);
      }
      // Order type "0" and an empty client serial are fixed for every close-short request.
      body.setOrderType("0");
      body.setClientSerialNo("");
      body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());

      data.setBody(body);
      data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());

      return mGson.toJson(data);
    }
  }

  public static class ResponseEvent extends TransBaseEvent {
    /**
     * Public and distinct from the base errCodes.
     */
    public List<String> codes = new ArrayList<>();

  }
}
