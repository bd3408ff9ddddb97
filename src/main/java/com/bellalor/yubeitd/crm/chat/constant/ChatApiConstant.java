package com.bellalor.yubeitd.crm.chat.constant;

/**
 * 聊天api接口地址
 */
public interface ChatApiConstant {
    /** 接口前缀 外网 */
    String HOST2 = "http://imapi.example/api/v1/im/";

    /** 接口前缀 内网 */
    String HOST1 = "http://192.168.100.5:8010/im-api/api/v1/im/";

    /** 接口前缀 (debug模式使用内网) */
    String HOST = ChatApiConstant.isDebug ? HOST1 : HOST2;

    /** debug模式 */
    boolean isDebug = false;

    /** 获取websocket地址 */
    String GETWEBSOCKETADDRESS = HOST + "service/auth";

    /** 获取默认客服列表 */
    String GETVISITORSURL = HOST + "insider/roomUserChat/getCountCustomerServiceLastList";

    /** 获取消息面板表情包 */
    String GETMESSAGEFACEURL = HOST + "chat/face";

    /**
     * 创建访客房间
     */
    String JOINROOMBACKURL = HOST + "room/roomJoinBack";
}
