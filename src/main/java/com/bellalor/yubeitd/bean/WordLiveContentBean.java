/*
 * Carries one response of text-live entries: the list of WordLiveContentModel items, the largest
 * live_id currently present, and a direction string, each read and written through plain
 * accessors.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class WordLiveContentBean implements Serializable{

    /**
     * The fixed id keeps serialized instances readable across compatible class changes;
     * result_list must also be a serializable List implementation for serialization to succeed.
     */
    private static final long serialVersionUID = -5361860469264776465L;
    private List<WordLiveContentModel> result_list;

    private int latest_live_id;// 当前实况最大的live_id

    private String direction;

    public void setResult_list(List<WordLiveContentModel> result_list) {
        this.result_list = result_list;
    }

    public List<WordLiveContentModel> getResult_list() {
        return result_list;
    }

    public void setLatest_live_id(int latest_live_id) {
        this.latest_live_id = latest_live_id;
    }

    public int getLatest_live_id() {
        return latest_live_id;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

}
