/*
 * Builds a UserListBean from a reply whose data is an array of member objects, one MemberInfoModel
 * per element, but only when retcode reads "1". Blank input, any other retcode or a JSONException
 * gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.MemberInfoModel;
import com.bellalor.yubeitd.bean.UserListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListBeanParser extends BaseJsonParser {

	@Override
    /**
     * 牛魂会员列表分析 
     */
	public Object parseJson(String json) {
		return jsonToUserListBean(json);
	}
	
	
	private UserListBean jsonToUserListBean(String json){
    UserListBean bean = null;
		
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Any other retcode leaves bean null and skips reading data.
				if(getValueByName(jsonObject, "retcode").equals("1")){
					bean =new UserListBean();
					List<MemberInfoModel> temps = new ArrayList<MemberInfoModel>();
					// An empty data array still yields a bean with an empty list, unlike the
					// street comment parser, which stores null in that case.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						MemberInfoModel model = new MemberInfoModel();
						// Each key is read with getString, which throws when the key is missing,
						// so one member without, say, mark makes the whole method return null. The
						// key "moblie" must match the reply exactly.
						model.setAddtime(jsonObject2.getString("addtime"));
						model.setUser_id(jsonObject2.getString("user_id"));
						model.setUsername(jsonObject2.getString("username"));
						model.setNick_name(jsonObject2.getString("nick_name"));
						model.setMark(jsonObject2.getString("mark"));
						model.setAvatar_url(jsonObject2.getString("avatar_url"));
						model.setMoblie(jsonObject2.getString("moblie"));
						temps.add(model);
					}
					bean.setData(temps);
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Needed because the bean is created before the loop; without it, a failure part
				// way through the list would return a bean whose data was never set.
				bean = null;
			}

		}
		return bean;
	}
	
}
