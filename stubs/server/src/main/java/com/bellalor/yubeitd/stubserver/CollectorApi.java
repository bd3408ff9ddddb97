// Part of the server stand-in: the statistics collector (StatisticsService), a plain stand-in that keeps what it is sent.
package com.bellalor.yubeitd.stubserver;

import com.google.gson.JsonObject;

/**
 * POST data=<json> to .../data/collection/app/{event/upload, page/upload, data/deviceLogStart, data/deviceLogEnd,
 * data/loginLog, data/registeredLog}. Kind collected (kept): {path (e.g. "event/upload"), data (the JSON sent),
 * time}. While a record of kind collectordown is in the store every upload answers 503 (nothing is kept).
 */
class CollectorApi {

	static final String BASE = "data/collection/app/";
	static final String[] PATHS = { "event/upload", "page/upload", "data/deviceLogStart", "data/deviceLogEnd",
			"data/deviceLog", "data/loginLog", "data/registeredLog" };

	static void register(Routes routes, Store store) {
		for (String path : PATHS)
			routes.add(BASE + path, req -> {
				if (!store.list("collectordown").isEmpty())
					return new Routes.Reply(503, "text/plain; charset=UTF-8", "collector unavailable");
				JsonObject rec = new JsonObject();
				rec.addProperty("path", path);
				rec.add("data", req.data());
				rec.addProperty("time", System.currentTimeMillis());
				store.add("collected", rec);
				return Routes.info(null);
			});
	}
}
