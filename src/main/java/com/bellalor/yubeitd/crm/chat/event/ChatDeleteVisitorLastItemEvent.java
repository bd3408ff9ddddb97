/*
 * Event holding a single other-party id, set by delete() and read through getOtherId().
 */
package com.bellalor.yubeitd.crm.chat.event;

public class ChatDeleteVisitorLastItemEvent {

    private String otherId;

    public String getOtherId() {
        return otherId;
    }

    public void delete(String otherId){
        this.otherId = otherId;
    }
}
