package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 房间内用户退出 参数数据
 */
public class ChatRequestJoinRoomBackUserData {
}
