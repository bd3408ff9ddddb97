/*
 * Event with a type code, room id and message; sendMessageEvent fills all three with type 4, while
 * setType can store any other code.
 */
package com.bellalor.yubeitd.crm.chat.event;

public class ChatRoomEvent {
    private int type;
    private String roomId;
    private String message;

    public int getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 发送消息
     *
     * @param message
     * @param roomId
     */
    public void sendMessageEvent(String message, String roomId) {
        // Type 4 is not among the codes 0 to 3 that ChatEvent assigns.
        type = 4;
        this.message = message;
        setRoomId(roomId);
    }

    public String getMessage() {
        return message;
    }
}
