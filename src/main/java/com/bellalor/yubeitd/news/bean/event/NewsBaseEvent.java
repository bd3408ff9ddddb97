/*
 * Carries the shared result of a news request: the task id that tells handlers which request it
 * answers, a success flag, a load-more flag and a message. Each instance builds its own Gson.
 */
package com.bellalor.yubeitd.news.bean.event;

import com.google.gson.Gson;

public class NewsBaseEvent {
    private int processTaskId;
    private boolean success;
    private boolean loadMore;
    /**
     * Defaults to a timeout text, so an event that is never given a message reports a timeout.
     */
    private String message = "请求超时";
    public Gson mGson = null;

    public NewsBaseEvent() {
        mGson = new Gson();
    }

    /**
     * Copies only the task id and the load-more flag from the given event. Success and message
     * keep their current values, so the caller has to set them separately.
     */
    public void setBaseEvent(NewsBaseEvent event) {
        setProcessTaskId(event.getProcessTaskId());
        setLoadMore(event.isLoadMore());
    }

    public int getProcessTaskId() {
        return processTaskId;
    }

    public void setProcessTaskId(int processTaskId) {
        this.processTaskId = processTaskId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
