/*
 * Holds the string codes the chat client uses over the WebSocket: action codes, method codes for
 * messages sent to or received from the IM server, and fixed room identifiers for group, private
 * and visitor chats. Code elsewhere compares or sends these strings, so each value must match what
 * the server uses.
 */
package com.bellalor.yubeitd.crm.chat.constant;

/**
 * Every field is public static but not final, so an assignment at runtime changes the value seen
 * by every caller. METHODHEART, METHODCHECKUSER and METHODJOINROOM hold the same string, so
 * comparing a method code against them cannot tell the three apart.
 */
public class ChatConstant {

	/** 系统 */
	public static String ACTIONSYSTEM = "1-000";
	/** 获取websocket token */
	public static String ACTIONPERSONAL = "1-100";
	/** 加入聊天室 */
	public static String ACTIONROOM = "1-300";
	/** Web，发送聊天 */
	public static String ACTIONCHAT = "1-500";
	/** 内部聊天 */
	public static String ACTIONINTERNALCHAT = "2-500";

	/** WebSocket心跳—IM服务器->Web */
	public static String METHODHEART = "1-10001";
	/** 检测用户是否登录—IM服务器->Web */
	public static String METHODCHECKUSER = "1-10001";
	/** 发起加入聊天室—IM服务器->Web */
	public static String METHODJOINROOM = "1-10001";
	/** 发送聊天—Web->IM服务器 */
	public static String METHODSENDMESSAGE = "1-14001";
	/** 聊天历史记录—Web->IM服务器 */
	public static String METHODCHATHISTORY = "1-14005";
	/** 消息已读标记—Web->IM服务器 */
	public static String METHODMARKREADED = "1-14009";
	/** 离线消息数量—Web->IM服务器 */
	public static String METHODOFFLINEMESSAGECOUNT = "1-14010";
	/** 聊天列表—Web->IM服务器 */
	public static String METHODCHATLIST = "1-14011";
	/** 离线消息数量根据ID—Web->IM服务器 */
	public static String METHODOFFLINEMESSAGECOUNTBYIDS = "1-14012";
	/** 删除会话—Web->IM服务器 */
	public static String METHODDELETEONECHAT = "1-14013";
	/** 接收聊天消息 */
	public static String METHODRECEIVECHATMESSAGE = "1-24001";
	/** 群组历史聊天记录拉取 */
	public static String METHODGROUPCHATHISTORY = "1-13004";
	/** 退出房间 */
	public static String METHODGROUPEXITROOM = "1-10002";
	  /** 群禁言 */
    public static String METHODGROUPGETROOMISBAN = "1-10003";
	/** 发送群聊消息 */
	public static String METHODGROUPSENDMESSAGE = "1-13001";
	/** 接受群聊消息 */
	public static String METHODGROUPRECEIVECHATMESSAGE = "1-23001";
	/** 接受群聊消息的提示(撤回消息 ， 删除消息等) */
	public static String METHODGROUPRECEIVECHATMESSAGETIPS = "1-23003";
	/** 获取房间用户列表 */
	public static String METHODROOMUSERLIST = "1-10004";
	/** 群组聊天室的ID */
	public static String GROUPCHATROOMID = "default";
	/** 私聊聊天的ID */
	public static String PRIVATECHATROOMID = "customerService_YuBeiTD";
	/** 访客聊天的ID */
	public static String VISITORCHATROOMID = "guestCustomerService_YuBeiTD";
}
