// Part of the server stand-in: article lists, flash news and the text live (analysts, live answers, questions).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.byNum;
import static com.bellalor.yubeitd.stubserver.Store.eq;
import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Kinds: news (shared with ContentApi) {channel_id, category_id, article_id, title, author, source, summary, time,
 * image_url, link, share_link}, headline {channel_id, category_id, article_id, article_type (0 article, 1 web page),
 * article_url, headline_image_url, link, share_link, title}, flash {content, createdTime, importance, isRed, type,
 * publishType, countryTag, country_image_url, previousValue, predictedValue, publishedValue}, analyst {teacher_id,
 * teacher_name, teacher_introduce, image_url}, wordlive {teacher_id, teacher_name, teacher_introduce, image_url,
 * show_time, live_content, related_question {user_name, question_content, time}}, question {userid, teacher_id,
 * question_content, question_time, photo_url, related_answer {answer_content, answer_time, answer_teacher_id,
 * answer_teacher_name, answer_teacher_ImgUrl, answer_teacher_Introduce}} (questionSumbit adds one), outage {path}. The
 * id of flash, wordlive and question records is their news id / live_id / question_id. (app_flash of api.quotes.example is
 * QuoteServer's, opinion_list AccountApi's.)
 */
class NewsApi {

	static void register(Routes table, Store store) {
		// a record of kind outage {path} makes the routes ending in that path answer 503 (the server cannot be reached)
		Routes routes = new Routes() {
			@Override
			public synchronized void add(String suffix, Routes.Handler handler) {
				table.add(suffix, req -> store.first("outage", r -> req.path.endsWith(String.valueOf(str(r, "path")))) != null
						? new Routes.Reply(503, "text/plain; charset=UTF-8", "unavailable") : handler.handle(req));
			}
		};
		// InfoListFragment and the special subjects of FinancialNewsListFrag: page_index from 0
		routes.add("NewsCollection/article_list", UserApi.checked(store, req -> {
			String channel = req.param("channel_id"), category = req.param("category_id");
			List<JsonObject> all = store.find("news", eq("channel_id", channel).and(eq("category_id", category)));
			all.sort(byNum("id").reversed());
			int index = req.intParam("page_index", 0), size = req.intParam("page_size", 10);
			List<JsonObject> result = new ArrayList<>();
			for (JsonObject r : Store.page(all, index, size)) {
				JsonObject o = r.deepCopy();
				o.addProperty("article_id", num(r, "article_id", num(r, "id", 0)).longValue());
				result.add(o);
			}
			JsonObject data = new JsonObject();
			data.addProperty("category_id", category);
			data.addProperty("channel_id", channel);
			data.add("headline_list", Store.array(index == 0
					? store.find("headline", eq("channel_id", channel).and(eq("category_id", category))) : new ArrayList<>()));
			data.add("page_info", pageInfo(index, size, all.size()));
			data.add("result_list", Store.array(result));
			return Routes.ok(data);
		}));
		// ExpressFragment (api.newsfeed) and MarketFreeFrag (api.quotes)
		routes.add("NewsCollection/app_flash", UserApi.checked(store, req -> {
			List<JsonObject> all = store.list("flash");
			JsonObject data = anchored(all, "id", req, "pagesize");
			data.addProperty("latest_news_id", newest(all));
			data.addProperty("different_count", data.getAsJsonArray("result_list").size());
			return okText(data);
		}));
		// LiveFragment: analysts, the live answers (id-anchored) and the live room link (ContentApi)
		routes.add("characterLive/analystTeacherList", UserApi.checked(store, req -> Routes.resultList(store.list("analyst"))));
		routes.add("characterLive/live_question", UserApi.checked(store, req -> {
			List<JsonObject> all = store.list("wordlive");
			JsonObject data = anchored(all, "live_id", req, "pagesize");
			data.addProperty("latest_live_id", newest(all));
			return Routes.ok(data);
		}));
		// LiveDialogActivity (POST) and MailBoxFragment
		routes.add("characterLive/questionSumbit", UserApi.checked(store, req -> {
			String user = req.param("userid"), content = req.param("question_content");
			if (user == null || user.isEmpty() || "0".equals(user))
				return Routes.error(-2, "请先登录");
			if (content == null || content.trim().isEmpty())
				return Routes.error(-1, "问题内容不能为空");
			JsonObject q = new JsonObject();
			q.addProperty("userid", user);
			q.addProperty("teacher_id", req.param("teacher_id"));
			q.addProperty("question_content", content);
			q.addProperty("question_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			q.add("related_answer", new JsonObject());
			store.add("question", q);
			return Routes.ok(null);
		}));
		routes.add("characterLive/my_question", UserApi.checked(store, req -> {
			String user = req.param("userid");
			List<JsonObject> mine = store.find("question", eq("userid", user));
			mine.sort(byNum("id").reversed());
			int index = req.intParam("page_index", 0), size = req.intParam("page_size", 10);
			List<JsonObject> result = new ArrayList<>();
			for (JsonObject r : Store.page(mine, index, size)) {
				JsonObject o = r.deepCopy();
				o.addProperty("question_id", num(r, "id", 0).longValue());
				if (!o.has("related_answer"))
					o.add("related_answer", new JsonObject());
				result.add(o);
			}
			JsonObject reply = Routes.resultList(result);
			reply.add("page_info", pageInfo(index, size, mine.size())); // PageInfoParser reads the top-level page_info
			return reply;
		}));
	}

	/**
	 * Id-anchored page, newest first: startId 0 (or none) = the newest size records; direction "latest" with a
	 * startId = the size records just newer than it (so a caller sees a gap when more came in, as the newest id says);
	 * "history" = the size records just older than startId. The record id is copied to idField.
	 */
	static JsonObject anchored(List<JsonObject> all, String idField, Routes.Request req, String sizeParam) {
		long startId = req.intParam("startId", 0);
		int size = req.intParam(sizeParam, 10);
		String direction = req.param("direction") == null ? "latest" : req.param("direction");
		List<JsonObject> sorted = new ArrayList<>(all);
		sorted.sort(byNum("id"));
		List<JsonObject> picked = new ArrayList<>();
		if ("history".equals(direction)) {
			for (int i = sorted.size() - 1; i >= 0 && picked.size() < size; i--)
				if (id(sorted.get(i)) < startId)
					picked.add(sorted.get(i));
		} else if (startId <= 0) {
			for (int i = sorted.size() - 1; i >= 0 && picked.size() < size; i--)
				picked.add(sorted.get(i));
		} else {
			for (JsonObject r : sorted)
				if (id(r) > startId && picked.size() < size)
					picked.add(r);
			Collections.reverse(picked);
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : picked) {
			JsonObject o = r.deepCopy();
			o.addProperty(idField, id(r));
			out.add(o);
		}
		JsonObject data = new JsonObject();
		data.addProperty("direction", direction);
		data.add("result_list", Store.array(out));
		return data;
	}

	private static long id(JsonObject r) {
		return num(r, "id", 0).longValue();
	}

	private static long newest(List<JsonObject> all) {
		long max = 0;
		for (JsonObject r : all)
			max = Math.max(max, id(r));
		return max;
	}

	private static JsonObject pageInfo(int index, int size, int total) {
		JsonObject p = new JsonObject();
		p.addProperty("page_index", index);
		p.addProperty("page_size", size);
		p.addProperty("page_total", Store.pages(total, size));
		return p;
	}

	/** The flash reply: ExpressNewReturnValueBean reads retcode and retmsg as text. */
	private static JsonObject okText(JsonObject data) {
		JsonObject o = new JsonObject();
		o.addProperty("retcode", "1");
		o.addProperty("retmsg", "success");
		o.add("data", data);
		return o;
	}
}
