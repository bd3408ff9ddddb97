/*
 * Holds the identity that is sent to the chat socket service: login stores a real profile, while
 * logout replaces it with guest defaults derived from the id. getData wraps that identity,
 * together with the current time as a millisecond timestamp and as formatted text, in user data,
 * then body, then data, and serializes the result to JSON with Gson. Calling getData before either
 * method sends null profile fields.
 */
package com.bellalor.yubeitd.crm.chat.event;

import com.google.gson.Gson;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestWebSocketAddressData;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestWebSocketAddressDataBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestWebSocketAddressUserData;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;

public class ChatSystemLoginEvent {
    private boolean isLogin;

    private String id;

    private String head;

    private String nickname;

    private String name;

    private String role;

    public void login(String id, String head, String nickname, String name, String role) {
        isLogin = true;
        this.id = id;
        this.head = head;
        this.nickname = nickname;
        this.name = name;
        this.role = role;
    }

    /**
     * The id must hold at least five characters, otherwise substring throws; id "a1b2c3d4" gives
     * nickname and name "游客a1b2c" and role "3".
     */
    public void logout(String id) {
        isLogin = false;
        this.id = id;
        head = "http://static.example/static/images/head/head_body_2.png";
        nickname = "游客" + id.substring(0, 5);
        name = nickname;
        role = "3";
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Each call reads the clock again, so two calls give different timestamps; the millisecond
     * value and the formatted text come from separate reads and can differ slightly.
     */
    public String getData() {
        ChatRequestWebSocketAddressUserData userData = new ChatRequestWebSocketAddressUserData();
        userData.setId(id);
        userData.setHead(head);
        userData.setName(name);
        userData.setNickname(nickname);
        userData.setRole(role);
        userData.setOnlineTimestamp(System.currentTimeMillis());
        userData.setOnlineDateTime(ChatUtil.get().formatNowDate("yyyy-MM-dd HH:mm:ss"));
        ChatRequestWebSocketAddressDataBody body = new ChatRequestWebSocketAddressDataBody();
        body.setUserData(userData);
        ChatRequestWebSocketAddressData data = new ChatRequestWebSocketAddressData();
        data.setBody(body);
        return new Gson().toJson(data);
    }

    public String getId() {
        return id;
    }
}
