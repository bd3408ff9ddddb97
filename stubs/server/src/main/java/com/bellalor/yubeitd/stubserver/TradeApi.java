// Part of the server stand-in: the new (data=JSON) trade-side APIs: points (api.tdapp) and the simulated exchange (mockapi.tdapp).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Kinds: simaccount {account, userId, nickName, headImageUrl, initMoney, netMoney (or profit), role 1 user / 2 EA},
 * integral (kept: {userId, businessCode, date}). The TD, Spdb and other simulated endpoints join here later.
 */
class TradeApi {

	/** rank/index feeds the home page's top three. */
	static final int HOME_RANK_SIZE = 3;

	static void register(Routes routes, Store store) {
		// BaseActivity.requestIntegralAdd: data={body:{userId, businessCode}}; points once a day per business code
		routes.add("integral/rule/addIntegral", req -> {
			JsonObject body = req.dataBody();
			String user = str(body, "userId"), code = str(body, "businessCode"), today = LocalDate.now().toString();
			if (user == null || user.isEmpty() || code == null || code.isEmpty())
				return Routes.fail("E0001", "参数错误");
			JsonObject reply = new JsonObject();
			synchronized (store) {
				boolean done = store.first("integral", r -> user.equals(str(r, "userId")) && code.equals(str(r, "businessCode"))
						&& today.equals(str(r, "date"))) != null;
				if (!done) {
					JsonObject rec = new JsonObject();
					rec.addProperty("userId", user);
					rec.addProperty("businessCode", code);
					rec.addProperty("date", today);
					store.add("integral", rec);
				}
				reply.addProperty("retCode", done ? "0" : "1");
			}
			return Routes.info(reply);
		});
		// SimulatedHomeProfitRankListEvent: the accounts ranked by profit (net assets less initial money)
		routes.add("server/mock/rank/index", req -> Routes.info(rank(store, HOME_RANK_SIZE)));
	}

	static JsonArray rank(Store store, int size) {
		List<JsonObject> accounts = store.list("simaccount");
		accounts.sort(Comparator.comparingDouble(TradeApi::profit).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject a : accounts.subList(0, Math.min(size, accounts.size()))) {
			String uid = str(a, "userId");
			JsonObject user = uid == null ? null : store.first("user", r -> uid.equals(str(r, "userid")) || uid.equals(str(r, "id")));
			JsonObject e = new JsonObject();
			e.addProperty("rank", out.size() + 1);
			e.addProperty("nickName", str(a, "nickName") != null ? str(a, "nickName") : str(user, "nick_name"));
			e.addProperty("headImageUrl", str(a, "headImageUrl") != null ? str(a, "headImageUrl") : str(user, "avatar_url"));
			e.addProperty("profit", String.format(java.util.Locale.ROOT, "%.2f", profit(a)));
			e.addProperty("role", num(a, "role", 1).intValue());
			out.add(e);
		}
		return out;
	}

	static double profit(JsonObject account) {
		return account.has("netMoney") && account.has("initMoney")
				? num(account, "netMoney", 0).doubleValue() - num(account, "initMoney", 0).doubleValue()
				: num(account, "profit", 0).doubleValue();
	}
}
