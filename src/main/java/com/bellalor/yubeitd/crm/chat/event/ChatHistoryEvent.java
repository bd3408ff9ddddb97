/*
 * Pairs a request event, which holds sender id, receiver id, start id and room id, with a response
 * event that carries a success flag and a list of history entries. The request turns its fields
 * into a history request body whose page size and direction are fixed.
 */
package com.bellalor.yubeitd.crm.chat.event;

import com.bellalor.yubeitd.crm.chat.bean.ChatRequestChatHistoryBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;

import java.util.List;

public class ChatHistoryEvent {

    /**
     * success stays false and list stays null until the setters run.
     */
    public static class ResponseEvent {
        private List<ChatResponseHistoryContent> list;

        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<ChatResponseHistoryContent> getList() {
            return list;
        }

        public void setList(List<ChatResponseHistoryContent> list) {
            this.list = list;
        }
    }

    /**
     * The fields stay null until set, and getBody passes them through unchanged.
     */
    public static class RequestEvent {
        private String sendUserId;

        private String receiveUserId;

        private String startId;

        private String roomId;

        public String getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getReceiveUserId() {
            return receiveUserId;
        }

        public void setReceiveUserId(String receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public String getStartId() {
            return startId;
        }

        public void setStartId(String startId) {
            this.startId = startId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomId() {
            return roomId;
        }

        /**
         * Builds a new body on each call, always asking for 10 entries in the "history" direction
         * from startId onward, so later changes to the request's fields show up only in bodies
         * built after them.
         */
        public ChatRequestChatHistoryBody getBody() {
            ChatRequestChatHistoryBody body = new ChatRequestChatHistoryBody();
            body.setCount(10);
            body.setDirection("history");
            body.setReceiveUserId(receiveUserId);
            body.setRoomId(getRoomId());
            body.setSendUserId(sendUserId);
            body.setStartId(startId);
            return body;
        }
    }

}
