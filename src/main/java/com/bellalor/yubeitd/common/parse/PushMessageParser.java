/*
 * Converts a push payload into a PushBean holding aps display fields, meta fields and one body
 * chosen by meta.feed_type. The bean is created before parsing, so whenever the method returns,
 * the result is non-null. Malformed text gives an empty bean through the caught JSONException.
 * Every field uses optString with a default of "", so absent keys become empty strings.
 * push_content and its aps, meta and data objects must be present, since optJSONObject returns
 * null for them and only JSONException is caught.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.PushApsModel;
import com.bellalor.yubeitd.bean.PushBean;
import com.bellalor.yubeitd.bean.PushDataModel;
import com.bellalor.yubeitd.bean.PushMetaModel;
import com.bellalor.yubeitd.bean.PushNewsModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送的消息 { "push_content": { "aps": { "title": "标题", "alert": "xxx",
 * "badge": "0", "sound": "" }, "meta": {
 * "feed_type": "news", "date_time": "", "expire": "", "importance": "0 |1|
 * 2" }, "data": { "type": "xxx", "article_id":
 * "xxx", "channel_id": "xxx", "category_id": "xxx", "title":
 * "xxx", "content": "<html>xxx</html>", "detailLink": "", "share_link": "" } }
 * }
 * 
 * 
 */
public class PushMessageParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonString) {
		return jsonToPushBean(jsonString);
	}

	private PushBean jsonToPushBean(String jsonString) {
		PushBean pushBean = null;
		// There is no blank-input guard, so "" fails in the JSONObject constructor and the method
		// returns a PushBean with neither aps nor meta set.
		try {

			pushBean = new PushBean();
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject push_content = jsonObject.optJSONObject("push_content");
			// 取aps对象json
			JSONObject aps_json = push_content.optJSONObject("aps");
			// 包装成实体类PushApsModel
			PushApsModel push_aps = new PushApsModel();
			push_aps.setTitle(aps_json.optString("title", ""));
			push_aps.setAlert(aps_json.optString("alert", ""));
			push_aps.setBadge(aps_json.optString("badge", ""));
			push_aps.setSound(aps_json.optString("sound", ""));
			pushBean.setAps(push_aps);

			// 进一步解析meta实体json
			JSONObject meta_json = push_content.optJSONObject("meta");
			// 包装成PushMetaModel实体类
			PushMetaModel push_meta = new PushMetaModel();
			push_meta.setFeed_type(meta_json.optString("feed_type", ""));
			push_meta.setDate_time(meta_json.optString("date_time", ""));
			push_meta.setImportance(meta_json.optString("importance", ""));
			push_meta.setExpire(meta_json.optString("expire", ""));
			pushBean.setMeta(push_meta);

			JSONObject news_data_json = null;
			JSONObject other_data_json = null;
			PushDataModel push_data = null;// 其余类型的data内容
			PushNewsModel push_news = null;// 新闻类的消息
			// The one data object feeds both branches; only the model built from it differs.
			// feed_type defaults to "", so equals below is never called on null.
			news_data_json = push_content.optJSONObject("data");

			// 根据feed_type字段的不同，打到不同的数据包
			if (push_meta.getFeed_type().equals("news")) {
				// 包装成PushNewsModel
				push_news = new PushNewsModel();
				// For news, the article, channel and category ids stay strings, and both the
				// detail link and the share link are copied.
				push_news.setArticle_id(news_data_json.optString("article_id", ""));
				push_news.setChannel_id(news_data_json.optString("channel_id", ""));
				push_news.setCategory_id(news_data_json.optString("category_id",""));
				push_news.setTitle(news_data_json.optString("title", ""));
				push_news.setContent(news_data_json.optString("content", ""));
				push_news.setDetailLink(news_data_json.optString("detailLink", ""));
				push_news.setShare_link(news_data_json.optString("share_link", ""));
				
				pushBean.setNews(push_news);
			} 
			
			// 其余类型
			else { 
				// Any feed_type other than "news", including an empty or missing one, lands here,
				// so exactly one of news or data is set on the bean.
				other_data_json = news_data_json;
				push_data = new PushDataModel();
				push_data.setTitle(other_data_json.optString("title", ""));
				push_data.setLink(other_data_json.optString("link", ""));
				push_data.setId(other_data_json.optString("id", ""));
				push_data.setContent(other_data_json.optString("content", ""));
				push_data.setType(other_data_json.optString("type", ""));
				
				pushBean.setData(push_data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return pushBean;
	}

}
