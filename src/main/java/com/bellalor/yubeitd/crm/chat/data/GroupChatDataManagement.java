/*
 * Keeps in-memory group chat state behind one lazily created shared instance: the group message
 * history, a separately managed question message list, room flags, and the user chosen as question
 * manager. Server results replace or prepend to the lists, and live pushes append single entries
 * to them. clear() resets the group list, the flags and the manager, but leaves the question
 * message list as it is. Whether a greeting was already requested is kept outside memory, in
 * shared preferences under a key made of the user id and the current day.
 */
package com.bellalor.yubeitd.crm.chat.data;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageUserData;
import com.bellalor.yubeitd.crm.chat.bean.ChatPushGroupReceiveMessageBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseGroupHistoryContentItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseRoomUserListItem;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDataManagement {
    private List<ChatResponseGroupHistoryContentItem> mChatMessageList = new ArrayList<>();

    private List<ChatResponseHistoryContent> mQuestionMessageList = new ArrayList<>();

    /**
     * volatile makes the double-checked lock in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile GroupChatDataManagement management;

    private boolean isInGroupRoom;

    private boolean isBanned;

    private ChatResponseRoomUserListItem mQuestionManager;

    private boolean userListRequested;

    private GroupChatDataManagement() {
    }

    /**
     * The first null check skips locking once the instance exists, and the second, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static GroupChatDataManagement get() {
        if (management == null) {
            synchronized (GroupChatDataManagement.class) {
                if (management == null) {
                    management = new GroupChatDataManagement();
                }
            }
        }
        return management;
    }

    public boolean isInGroupRoom() {
        return isInGroupRoom;
    }

    public void setInGroupRoom(boolean inGroupRoom) {
        isInGroupRoom = inGroupRoom;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the stored state.
     */
    public List<ChatResponseGroupHistoryContentItem> getmChatMessageList() {
        return mChatMessageList;
    }

    /**
     * Replaces the contents instead of appending; a null or empty argument leaves the list empty.
     */
    public void saveChatMessageList(List<ChatResponseGroupHistoryContentItem> list) {
        if (!mChatMessageList.isEmpty()) {
            mChatMessageList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mChatMessageList.addAll(list);
        }
    }

    /**
     * A null body is ignored; only content and user data are copied into the new history item,
     * which goes at the end.
     */
    public void addChatMessage(ChatPushGroupReceiveMessageBody body) {
        if (body != null) {
            ChatResponseGroupHistoryContentItem item = new ChatResponseGroupHistoryContentItem();
            item.setContent(body.getContent());
            item.setUserData(body.getUserData());
            mChatMessageList.add(item);
        }
    }

    /**
     * Takes the first user whose role is "1" (roles "2","1","1" pick index 1); an empty list or no
     * match keeps the previous manager.
     */
    public void savemQuestionManager(List<ChatResponseRoomUserListItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ChatResponseRoomUserListItem item = list.get(i);
            if ("1".equals(item.getRole())) {
                mQuestionManager = item;
                return;
            }
        }
    }

    public ChatResponseRoomUserListItem getmQuestionManager() {
        return mQuestionManager;
    }

    public void setmQuestionManager(ChatResponseRoomUserListItem mQuestionManager) {
        this.mQuestionManager = mQuestionManager;
    }

    public boolean isUserListRequested() {
        return userListRequested;
    }

    public void setUserListRequested(boolean userListRequested) {
        this.userListRequested = userListRequested;
    }

    public List<ChatResponseHistoryContent> getmQuestionMessageList() {
        return mQuestionMessageList;
    }

    /**
     * The first load appends, and later loads insert at index 0 so that older pages go before
     * messages already held; the argument must not be null.
     */
    public void savemQuestionMessageList(List<ChatResponseHistoryContent> list) {
        if (mQuestionMessageList.isEmpty()) {
            mQuestionMessageList.addAll(list);
        } else {
            mQuestionMessageList.addAll(0, list);
        }
    }

    /**
     * Builds a local entry with empty content id and message key, and user data holding only the
     * sender and receiver ids, then appends it last.
     */
    public void addOneQuestionMessage(ChatReceiveBody body) {
        ChatResponseHistoryContent content = new ChatResponseHistoryContent();
        content.setContent(body.getContent());
        content.setContentId("");
        content.setMessageKey("");
        ChatMessageUserData receiveUserData = new ChatMessageUserData();
        receiveUserData.setId(body.getReceiveUserId());
        ChatMessageUserData sendUserData = new ChatMessageUserData();
        sendUserData.setId(body.getSendUserId());
        content.setReceiveUserData(receiveUserData);
        content.setSendUserData(sendUserData);
        mQuestionMessageList.add(content);
    }

    public void clear() {
        mChatMessageList.clear();
        isInGroupRoom = false;
        isBanned = false;
        userListRequested = false;
        if (mQuestionManager != null) {
            mQuestionManager = null;
        }
    }

    /**
     * The key is the user id followed by today's date as yyyyMMdd, so the flag counts only for the
     * current day; a missing value reads as false.
     */
    public boolean greetingIsRequested(String userId) {
        Object obj = PreferencesUtil.get().getSharedPreferencesValue("yubeipref", userId + ChatUtil.get().formatTimestamp(System.currentTimeMillis(), "yyyyMMdd"), JiaoYiJieApplication.getContext());
        return obj == null ? false : (boolean) obj;
    }

    public void saveGreetingIsRequested(String userId) {
        // Removes yesterday's key (now minus 86,400,000 ms) before storing true under today's key,
        // so stored flags do not pile up day after day.
        Object obj = PreferencesUtil.get().getSharedPreferencesValue("yubeipref", userId + ChatUtil.get().formatTimestamp((System.currentTimeMillis() - 1000L * 60 * 60 * 24), "yyyyMMdd"), JiaoYiJieApplication.getContext());
        if (obj != null) {
            PreferencesUtil.get().cleanDataByKey(userId + ChatUtil.get().formatTimestamp((System.currentTimeMillis() - 1000L * 60 * 60 * 24), "yyyyMMdd"), JiaoYiJieApplication.getContext());
        }
        PreferencesUtil.get().putSharedPreferencesValue("yubeipref", userId + ChatUtil.get().formatTimestamp(System.currentTimeMillis(), "yyyyMMdd"), true, JiaoYiJieApplication.getContext());
    }
}
