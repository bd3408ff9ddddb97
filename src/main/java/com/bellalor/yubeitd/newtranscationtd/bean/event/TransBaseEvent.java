/*
 * Holds the state shared by every transaction request and response event: UI flags for loading,
 * refresh and load-more, a result flag and message, a Gson instance and auth bean per event, and
 * server error codes. Request subclasses override the two JSON getters, and setBaseEvent lets one
 * event take over another's UI flags.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.google.gson.Gson;
import com.bellalor.yubeitd.newtranscationtd.bean.AuthBean;

import java.util.ArrayList;
import java.util.List;

public class TransBaseEvent {
  public int processTaskId;
  /**
   * 是否顯示Loading條
   */
  public boolean showProcess;
  /**
   * 是否下拉刷新
   */
  public boolean isRefresh;
  /**
   * 是否上啦加載
   */
  public boolean isLoadMore;
  public String message = "请求超时";
  public boolean success;
  public Gson mGson = new Gson();
  public AuthBean auth = new AuthBean();
  private boolean needNotShowErr;
  private List<String> errCodes = new ArrayList<>();

  public TransBaseEvent() {
  }

  /**
   * Copies only the four UI flags; message, success, auth and error codes keep this event's own
   * values.
   */
  public void setBaseEvent(TransBaseEvent baseEvent) {
    this.processTaskId = baseEvent.processTaskId;
    this.showProcess = baseEvent.showProcess;
    this.isRefresh = baseEvent.isRefresh;
    this.isLoadMore = baseEvent.isLoadMore;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public boolean isNeedNotShowErr() {
    return needNotShowErr;
  }

  public void setNeedNotShowErr(boolean needNotShowErr) {
    this.needNotShowErr = needNotShowErr;
  }

  public List<String> getErrCodes() {
    return errCodes;
  }

  /**
   * Replaces rather than appends, and codes must not be null; passing the list from getErrCodes
   * leaves it empty because it is cleared before the copy.
   */
  public void saveErrCodes(List<String> codes) {
    if (!errCodes.isEmpty()) {
      errCodes.clear();
    }
    errCodes.addAll(codes);
  }

  /** Request events override these with the JSON they send; the base has none. */
  public String getAuthJson() { return null; }
  public String getDataJson() { return null; }
}
