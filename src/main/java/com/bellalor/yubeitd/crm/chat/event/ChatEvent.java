/*
 * Event whose numeric type records which method filled it: 0 for disconnect, 1 for a sent message
 * with its room, 2 for a received body, 3 for opening the page. Each method writes only its own
 * fields, so data left from earlier calls stays in place.
 */
package com.bellalor.yubeitd.crm.chat.event;

import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;

public class ChatEvent {
    /**
     * Only the fields written by the most recently called method match this code.
     */
    private int type;
    private String message;
    private ChatReceiveBody body;
    private String roomId;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public ChatReceiveBody getBody() {
        return body;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    //onServiceUnconnect
    public void onServiceUnconnect(){
        type = 0;
    }

    //sendMessage
    public void sendMessageEvent(String message, String roomId){
        type = 1;
        this.message = message;
        setRoomId(roomId);
    }

    //receive
    public void receiveEvent(ChatReceiveBody body){
        type = 2;
        this.body = body;
    }

    public void openChatPage(){
        type = 3;
    }
}
