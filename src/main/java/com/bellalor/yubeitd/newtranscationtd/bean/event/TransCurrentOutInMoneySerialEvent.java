/*
 * Builds a paged, signed query of money in and out records for the logged-in account. getDataJson
 * puts the account, the current page and empty access-way and local-serial filters in a new body
 * with the global object; getAuthJson signs that JSON. The response event has only the base
 * fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestCurrentOutInMoneySerialBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransCurrentOutInMoneySerialEvent {
  public static class RequestEvent extends TransBaseEvent {
    private RequestDataBean<TransRequestCurrentOutInMoneySerialBody> data = new RequestDataBean<>();
    private TransPage page = new TransPage();
    /**
     * Page to request, starting at 1; each page holds 10 rows.
     */
    private int pageNum = 1;

    public int getPageNum() {
      return pageNum;
    }

    public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
    }

    /**
     * Signs the JSON that getDataJson builds now, so pageNum must be set before this call for the
     * signature to match the page sent.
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
      data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());

      page.setPageNumber(pageNum);
      page.setPageSize(10);

      TransRequestCurrentOutInMoneySerialBody body = new TransRequestCurrentOutInMoneySerialBody();
      body.setPage(page);
      body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
      // Empty filters here leave the query unrestricted by access way and local serial number.
      body.setAccessWay("");
      body.setLocalSerialNo("");

      data.setBody(body);
      return mGson.toJson(data);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {

  }
}
