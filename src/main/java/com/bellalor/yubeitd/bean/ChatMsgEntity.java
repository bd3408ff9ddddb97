/*
 * Describes one chat message: sender fields prefixed from_, recipient fields prefixed to_ with a
 * target room id, a request String, a time String, a chat id and the body as a ChatContent object.
 * Every field is set through the sixteen-argument constructor or the setters and read back through
 * the getters, and toString prints all sixteen.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable{
	/**
	 * Java serialization compares this value on reading, so changing it makes older serialized
	 * messages fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6399851007070015398L;
	private String from_userid;
	private String from_avatar_url;
	private String from_mark;
	private String from_nick_name;
	private String from_user_name;
	private String from_user_role;
	/**
	 * Grouped with the sender fields here and in the constructor, where it comes right after
	 * from_user_role and before to_userid.
	 */
	private String request;
	
	private String to_userid;
	private String to_avatar_url;
	private String to_mark;
	private String to_nick_name;
	private String to_user_name;
	/**
	 * The recipient has both a user id and a room id field, and the class does not check which of
	 * them is set.
	 */
	private String to_room_id;
	private String time;
	
	/**
	 * Serializing a ChatMsgEntity also serializes this object, so when it is not null its class
	 * must be Serializable or writing fails with NotSerializableException.
	 */
	private ChatContent content;
	private String chat_id;
	public String getFrom_user_role() {
		return from_user_role;
	}
	public void setFrom_user_role(String from_user_role) {
		this.from_user_role = from_user_role;
	}
	public String getFrom_mark() {
		return from_mark;
	}
	public void setFrom_mark(String from_mark) {
		this.from_mark = from_mark;
	}
	public String getFrom_user_name() {
		return from_user_name;
	}
	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
	}
	public String getTo_mark() {
		return to_mark;
	}
	public void setTo_mark(String to_mark) {
		this.to_mark = to_mark;
	}
	public String getTo_user_name() {
		return to_user_name;
	}
	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}
	public String getRequest() {
		return request;
	}
	public void setRequest(String request) {
		this.request = request;
	}
	public String getFrom_userid() {
		return from_userid;
	}
	public void setFrom_userid(String from_userid) {
		this.from_userid = from_userid;
	}
	public String getFrom_avatar_url() {
		return from_avatar_url;
	}
	public void setFrom_avatar_url(String from_avatar_url) {
		this.from_avatar_url = from_avatar_url;
	}
	public String getFrom_nick_name() {
		return from_nick_name;
	}
	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}
	public String getTo_userid() {
		return to_userid;
	}
	public void setTo_userid(String to_userid) {
		this.to_userid = to_userid;
	}
	public String getTo_avatar_url() {
		return to_avatar_url;
	}
	public void setTo_avatar_url(String to_avatar_url) {
		this.to_avatar_url = to_avatar_url;
	}
	public String getTo_nick_name() {
		return to_nick_name;
	}
	public void setTo_nick_name(String to_nick_name) {
		this.to_nick_name = to_nick_name;
	}
	public String getTo_room_id() {
		return to_room_id;
	}
	public void setTo_room_id(String to_room_id) {
		this.to_room_id = to_room_id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public ChatContent getContent() {
		return content;
	}
	public void setContent(ChatContent content) {
		this.content = content;
	}
	public String getChat_id() {
		return chat_id;
	}
	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}
	/**
	 * Fifteen of the sixteen positional arguments are Strings, so a swapped pair compiles
	 * silently; content is the only argument of another type, and chat_id comes last.
	 */
	public ChatMsgEntity(  String from_userid, String from_avatar_url,
			String from_mark, String from_nick_name, String from_user_name,
			String from_user_role, String request, String to_userid,
			String to_avatar_url, String to_mark, String to_nick_name,
			String to_user_name, String to_room_id, String time,
			ChatContent content, String chat_id) {
		super();
		
		this.from_userid = from_userid;
		this.from_avatar_url = from_avatar_url;
		this.from_mark = from_mark;
		this.from_nick_name = from_nick_name;
		this.from_user_name = from_user_name;
		this.from_user_role = from_user_role;
		this.request = request;
		this.to_userid = to_userid;
		this.to_avatar_url = to_avatar_url;
		this.to_mark = to_mark;
		this.to_nick_name = to_nick_name;
		this.to_user_name = to_user_name;
		this.to_room_id = to_room_id;
		this.time = time;
		this.content = content;
		this.chat_id = chat_id;
	}
	/**
	 * Leaves every field null so the setters can fill them one at a time.
	 */
	public ChatMsgEntity() {
		super();
	}
	@Override
	public String toString() {
		// content is printed through its own toString, and null fields appear as the text null.
		return "ChatMsgEntity [from_userid=" + from_userid
				+ ", from_avatar_url=" + from_avatar_url + ", from_mark="
				+ from_mark + ", from_nick_name=" + from_nick_name
				+ ", from_user_name=" + from_user_name + ", from_user_role="
				+ from_user_role + ", request=" + request + ", to_userid="
				+ to_userid + ", to_avatar_url=" + to_avatar_url + ", to_mark="
				+ to_mark + ", to_nick_name=" + to_nick_name
				+ ", to_user_name=" + to_user_name + ", to_room_id="
				+ to_room_id + ", time=" + time + ", content=" + content
				+ ", chat_id=" + chat_id + "]";
	}
	
}
