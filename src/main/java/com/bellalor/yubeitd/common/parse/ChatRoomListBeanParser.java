/*
 * Builds a ChatRoomListBean by hand from the data array of a contacts response. Only a retcode of
 * the string 1 is parsed. Each array entry becomes a ChatListItemModel whose fields are read with
 * strict getters, so one missing key fails the whole response.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.ChatListItemModel;
import com.bellalor.yubeitd.bean.ChatRoomListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间联系人 解析
 */


public class ChatRoomListBeanParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToChatRoomListBean(json);
	}

	/**
	 * 直播间联系人
	 * {"retmsg":"操作成功","data":[],"retcode":2}
	 * @param json
	 * @return
	 */
	private ChatRoomListBean jsonToChatRoomListBean(String json){
		ChatRoomListBean chat = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			try {
				JSONObject jsonObject = new JSONObject(json);
				// For example, the reply shown above, with retcode 2, returns null here.
				if(!getValueByName(jsonObject, "retcode").equals("1")){
					return null;
				}
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<ChatListItemModel> temps = new ArrayList<ChatListItemModel>();
				for(int i=0;i<jsonArray.length();i++){
					ChatListItemModel bean = new ChatListItemModel();
					JSONObject data = jsonArray.getJSONObject(i);
					bean.setAvatar_url(data.getString("avatar_url"));
					bean.setIsdeleted(data.getInt("isdeleted"));
					bean.setLastchatcontent(data.getString("lastchatcontent"));
					bean.setUsername(data.getString("username"));
					bean.setNick_name(data.getString("nick_name"));
					bean.setMark(data.getString("mark"));
					bean.setTime(data.getString("time"));
					bean.setUser_id(data.getInt("user_id"));
					bean.setUnsend_count(data.getInt("unsend_count"));
					temps.add(bean);
				}
				// The bean is created only after every entry parses, so a JSONException leaves
				// chat null; an empty data array gives a bean with an empty list.
				chat = new ChatRoomListBean();
				chat.setData(temps);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return chat;
	}
}
