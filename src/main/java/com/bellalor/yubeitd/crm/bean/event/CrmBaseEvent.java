/*
 * Common state for CRM request and response events: task id, paging flags, outcome, a default
 * message and a Gson instance.
 */
package com.bellalor.yubeitd.crm.bean.event;

import com.google.gson.Gson;

public class CrmBaseEvent {
    public int processTaskId;
    public boolean isRefresh;
    public boolean isLoadMore;
    public boolean success;
    public String message = "网络不给力";
    public Gson mGson = new Gson();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CrmBaseEvent() {
    }

    /**
     * Copies only the task id and refresh/load-more flags, leaving success and message at their
     * current values; a null argument throws NullPointerException.
     */
    public void setBaseEvent(CrmBaseEvent crmBaseEvent) {
        this.processTaskId = crmBaseEvent.processTaskId;
        this.isRefresh = crmBaseEvent.isRefresh;
        this.isLoadMore = crmBaseEvent.isLoadMore;
    }
}
