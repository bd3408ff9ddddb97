/*
 * Queries fee records with fee code "03" for the logged-in account, from its last trade date up to
 * today, ten rows per page, signed the same way as the other requests. The response event holds a
 * typed body that the code parsing the reply sets.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestFeeDetailBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseFeeDetailBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.security.NoSuchAlgorithmException;

public class TransFeeDetailEvent {
  public static class RequestEvent extends TransBaseEvent {
    private RequestDataBean<TransRequestFeeDetailBody> data = new RequestDataBean<>();
    private TransRequestFeeDetailBody body = new TransRequestFeeDetailBody();
    /**
     * One-based page number read each time getDataJson runs.
     */
    private int pageNum = 1;

    public int getPageNum() {
      return pageNum;
    }

    public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
    }

    /**
     * The end date comes from the clock, so the signed text matches a separate getDataJson call
     * only on the same day; on NoSuchAlgorithmException an empty string is returned.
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
      body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
      // A new page object per call while body is reused, so only page, dates and account are
      // refreshed on it.
      TransPage page = new TransPage();
      page.setPageNumber(pageNum);
      page.setPageSize(10);
      body.setPage(page);
      body.setFeeCode("03");
      // End date is the device's current time formatted as an eight-digit year, month and day
      // string; the start date is the login body's last trade date as stored.
      body.setEndDate(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd"));
      body.setStartDate(TranscationAccountManeger.getInstance().getmLoginBody().getLastTradeDate());
      data.setBody(body);
      data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
      return mGson.toJson(data);
    }
  }


  public static class ResponseEvent extends TransBaseEvent {
    /**
     * Null until setBody is called.
     */
    private TransResponseFeeDetailBody body;

    public TransResponseFeeDetailBody getBody() {
      return body;
    }

    public void setBody(TransResponseFeeDetailBody body) {
      this.body = body;
    }
  }
}
