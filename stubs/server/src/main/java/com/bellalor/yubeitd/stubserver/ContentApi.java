// Part of the server stand-in: the app API's content (home page, news, notices, videos, live room, code list).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.byNum;
import static com.bellalor.yubeitd.stubserver.Store.eq;
import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/**
 * Kinds: adver {ad_position, article_id, title, link, headline_image_url, created_time, order_by}, notice {content,
 * link, importance, order_by, created_time}, quotation {title, summary, image_url, link, end_time}, opinion {team_id,
 * title, summary, time, detail_link, ...}, team {name, photo, introduce, slogan, assets, profit, return_rate ...},
 * indexvideo {title, summary, image, source[, enable]}, video {channel_id, url, videoTitle, videoImageUrl,
 * createdTime, hitCount}, live {url, mobileUrl, background_url, live_status}, news {channel_id, category_id, title,
 * time, image_url, link, share_link, author}, message {title, time, type, link, detail_link[, userid]} (the user's
 * notices), plate {type, name, short} and contract {plate, chs, en, mul, dec, name_en, name_zh, name_zh_rhk,
 * freeorder, references, tradecode, exchangeid}; kept: active (statistics/user/active calls).
 */
class ContentApi {

	private static final String[] CODE_ATTRS = { "chs", "en", "mul", "dec", "name_en", "name_zh", "name_zh_rhk",
			"freeorder", "references", "tradecode", "exchangeid" };

	static void register(Routes routes, Store store) {
		routes.add("NewsCollection/index_adapp", UserApi.checked(store, req -> {
			List<JsonObject> ads = store.find("adver", eq("ad_position", req.param("ad_position")));
			ads.sort(byNum("order_by"));
			return Routes.resultList(ads);
		}));
		routes.add("NewsCollection/index_gonggao", UserApi.checked(store, req -> {
			List<JsonObject> notices = store.list("notice");
			notices.sort(byNum("order_by"));
			return Routes.resultList(notices);
		}));
		routes.add("NewsCollection/index_app_quotation", UserApi.checked(store, req -> Routes.resultList(store.list("quotation"))));
		routes.add("NewsCollection/index_app_opinion", UserApi.checked(store, req -> {
			List<JsonObject> all = store.find("opinion", eq("team_id", req.param("team_id")));
			all.sort(byNum("id").reversed());
			int index = req.intParam("page_index", 0), size = req.intParam("page_size", 20);
			JsonObject pageInfo = new JsonObject();
			pageInfo.addProperty("page_index", index);
			pageInfo.addProperty("page_size", size);
			pageInfo.addProperty("page_total", Store.pages(all.size(), size));
			JsonObject reply = Routes.resultList(Store.page(all, index, size));
			reply.getAsJsonObject("data").add("page_info", pageInfo);
			return reply;
		}));
		routes.add("team/team_return", UserApi.checked(store, req -> {
			List<JsonObject> teams = store.list("team");
			teams.sort(byNum("order_by"));
			return Routes.ok(Store.array(teams));
		}));
		routes.add("video/getIndexVideo", UserApi.checked(store, req -> {
			List<JsonObject> videos = store.list("indexvideo");
			JsonObject latest = videos.isEmpty() ? null : videos.get(videos.size() - 1);
			JsonObject reply = Routes.ok(latest);
			reply.addProperty("enable", latest == null ? "0" : str(latest, "enable") != null ? str(latest, "enable") : "1");
			return reply;
		}));
		routes.add("video/list", UserApi.checked(store, req -> {
			List<JsonObject> all = store.find("video", eq("channel_id", req.param("channel_id")));
			all.sort(byNum("id").reversed());
			return Routes.ok(Store.array(Store.page(all, req.intParam("page", 1) - 1, req.intParam("page_size", 10))));
		}));
		routes.add("chat/liveUrl", UserApi.checked(store, req -> {
			List<JsonObject> live = store.list("live");
			return live.isEmpty() ? Routes.error(0, "暂无直播") : Routes.ok(live.get(live.size() - 1));
		}));
		routes.add("uc/notice/count", UserApi.checked(store, req -> {
			String user = req.param("userid");
			long lastId = req.intParam("start_id", req.intParam("last_id", 0));
			int count = store.find("message", r -> (str(r, "userid") == null || str(r, "userid").equals(user))
					&& num(r, "id", 0).longValue() > lastId).size();
			JsonObject data = new JsonObject();
			data.addProperty("total_count", count);
			return Routes.ok(data);
		}));
		routes.add("statistics/user/active", req -> {
			JsonObject rec = new JsonObject();
			for (String k : new String[] { "onlyKey", "channelCode", "deviceType", "userid", "app_version" })
				if (req.param(k) != null)
					rec.addProperty(k, req.param(k));
			rec.addProperty("time", System.currentTimeMillis());
			store.add("active", rec);
			return Routes.ok(null);
		});
		// NewsService: important news (articleList), gold comment and research (articles); page_index from 1,
		// page_info.page from 0 (FinancialNewsListFrag.hasMore reads it so)
		Routes.Handler articles = req -> {
			List<JsonObject> all = store.find("news", eq("channel_id", req.param("channel_id")).and(eq("category_id", req.param("category_id"))));
			all.sort(byNum("id").reversed());
			int index = req.intParam("page_index", 1), size = req.intParam("page_size", 10);
			JsonObject pageInfo = new JsonObject();
			pageInfo.addProperty("page", index - 1);
			pageInfo.addProperty("page_size", size);
			pageInfo.addProperty("page_total", Store.pages(all.size(), size));
			JsonObject body = new JsonObject();
			body.add("page_info", pageInfo);
			body.add("list", Store.array(Store.page(all, index - 1, size)));
			return Routes.info(body);
		};
		routes.add("article/articleList", articles);
		routes.add("article/articles", articles);
		// GlobalAddress: the code table and its version (a checksum of the table, so it changes with the records)
		routes.add("nativecodecontrol/YuBei_CodeList_Mobile_Android.xml",
				req -> new Routes.Reply(200, "text/xml; charset=UTF-8", codeListXml(store)));
		routes.add("nativecodecontrol/yubei_version.json", req -> {
			CRC32 crc = new CRC32();
			crc.update(codeListXml(store).getBytes(StandardCharsets.UTF_8));
			JsonObject o = new JsonObject();
			o.addProperty("versoncode", Long.toString(crc.getValue()));
			return o;
		});
	}

	static String codeListXml(Store store) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<codelist>\n");
		for (JsonObject p : store.list("plate")) {
			// the app reads plate attributes by position: type, name, short
			b.append("\t<plate type=\"").append(xml(str(p, "type"))).append("\" name=\"").append(xml(str(p, "name")))
					.append("\" short=\"").append(xml(str(p, "short"))).append("\">\n");
			for (JsonObject c : store.find("contract", r -> String.valueOf(str(p, "type")).equals(str(r, "plate")))) {
				b.append("\t\t<code");
				for (String a : CODE_ATTRS)
					b.append(' ').append(a).append("=\"").append(xml(str(c, a))).append('"');
				b.append("></code>\n");
			}
			b.append("\t</plate>\n");
		}
		return b.append("</codelist>\n").toString();
	}

	private static String xml(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A plain picture for any image URL no route serves (ads, photos, avatars): a colour from its name, size w x h. */
	static Routes.Reply image(Routes.Request req) throws Exception {
		BufferedImage img = new BufferedImage(req.intParam("w", 720), req.intParam("h", 300), BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((req.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, y < img.getHeight() * 4 / 5 ? rgb : 0x404040);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return new Routes.Reply(200, "image/png", bo.toByteArray());
	}

	static boolean isImage(String path) {
		String p = path.toLowerCase();
		return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif");
	}
}
