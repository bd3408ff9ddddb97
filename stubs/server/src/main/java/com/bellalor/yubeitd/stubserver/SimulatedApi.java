// Part of the server stand-in: the simulated exchange (mockapi.tdapp.example) with the EA endpoints, and the EA posts (api.platform.example).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * A small simulated exchange. Requests carry data={global:{account, market, token}, body}. Kinds (put in):
 * simmarket {code, name, type, tradeType, initMoney, startDate, endDate, remark, stopSwitch} | simproduct {market
 * (empty = every market), code, name, tradeUnit, priceUnit, depositLong, depositShort, brokerageOpen, brokerageClose} |
 * simaccount {account, userId, marketCode, initMoney, netMoney (money less fees, with realised profit; no floating
 * profit), payMoney, rewardsMoney, nickName, headImageUrl, role 1 user / 2 EA, eaType (EA accounts)} (shared with
 * TradeApi's home rank) | eaasset {eaType, asset, createDate yyyy-MM-dd} | eapost {title, summary, time, type,
 * detail_link, source_id, news}. Kept (changed by the requests, may be put in too): simorder {account, commissionNo,
 * productCode, offsetFlag 0 open / 1 close, businessWay 0 long side / 1 short side, price, count, finishCount,
 * remainCount, status 1 waiting / 2 filled / 3 cancelled, commissionDate yyyyMMdd, commissionTime HH:mm:ss,
 * cancelTime} | simfill {account, finishNo, commissionNo, productCode, offsetFlag, businessWay, price, count, money,
 * charge, profit, tradeDate, tradeTime} | simposition {account, productCode, side long/short, lots, avgPrice, openTime}
 * | simstop {account, orderNo, marketCode, contractCode, direction 1 long / 2 short, lots, profitTrigger, profitEntrust,
 * profitStatus, lossTrigger, lossEntrust, lossStatus 1 on / -1 off, createTime, triggered}.
 * Prices are the quote stand-in's: the newest tick (QuoteServer kind tick) of the contract whose code is the product
 * code or ends with "@" + it. Before every answer about an account its waiting orders are matched against that price
 * (a buy fills at the price when it is at or below the limit, a sell at or above) and its stops are checked (for a long
 * position the profit side fires when the price reaches profitTrigger or more, the loss side at lossTrigger or less, for
 * a short one the other way round, and places a close of the whole position at the entrust price).
 */
public class SimulatedApi {

	static final String HOST = "mockapi.tdapp.example", MOCK = "server/mock/";
	/** Length of the full profit ranking (TradeProfitRankListFragment). */
	static final int RANK_SIZE = 20;
	static final String E_NO_ACCOUNT = "-709", E_NO_STOP = "-714", E_ORDER_WAITING = "-715", E_NO_POSITION = "-717",
			E_STOP_EXISTS = "-718", E_STOP_NONE = "-719", E_STOP_TRIGGERED = "-722", E_PARAM = "-700", E_MONEY = "-701",
			E_LOTS = "-702", E_CANCEL = "-703", E_QUOTE = "-720", E_TRIGGER = "-721";
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd"), TIME = DateTimeFormatter.ofPattern("HH:mm:ss"),
			STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	interface Call {
		Object handle(JsonObject body, JsonObject account) throws Exception;
	}

	/** The API tests use: records go into the running stand-in's store (local or remote). */
	public static Exchange exchange() {
		return new Exchange(StubServer.start().content());
	}

	public static class Exchange {
		private final Store store;

		Exchange(Store store) {
			this.store = store;
		}

		public Exchange market(String code, String name, double initMoney, int stopSwitch) {
			JsonObject m = new JsonObject();
			m.addProperty("code", code);
			m.addProperty("name", name);
			m.addProperty("type", "1");
			m.addProperty("tradeType", 1);
			m.addProperty("initMoney", fmt(initMoney));
			m.addProperty("startDate", "20240101");
			m.addProperty("endDate", "20991231");
			m.addProperty("remark", "");
			m.addProperty("stopSwitch", stopSwitch);
			store.add("simmarket", m);
			return this;
		}

		/** A product of every market: lot size (tradeUnit), price step, deposit rate and fee rate (both sides). */
		public Exchange product(String code, String name, double tradeUnit, double priceUnit, double deposit, double fee) {
			JsonObject p = new JsonObject();
			p.addProperty("market", "");
			p.addProperty("code", code);
			p.addProperty("name", name);
			p.addProperty("tradeUnit", String.valueOf(tradeUnit));
			p.addProperty("priceUnit", String.valueOf(priceUnit));
			p.addProperty("depositLong", String.valueOf(deposit));
			p.addProperty("depositShort", String.valueOf(deposit));
			p.addProperty("brokerageOpen", String.valueOf(fee));
			p.addProperty("brokerageClose", String.valueOf(fee));
			store.add("simproduct", p);
			return this;
		}

		/** An account with its money (netMoney = initMoney until it trades); role 1 user, 2 EA (eaType "0"/"1"). */
		public Exchange account(String account, String userId, String market, double initMoney, double netMoney, int role, String eaType, String nickName) {
			JsonObject a = new JsonObject();
			a.addProperty("account", account);
			a.addProperty("userId", userId);
			a.addProperty("marketCode", market);
			a.addProperty("initMoney", initMoney);
			a.addProperty("netMoney", netMoney);
			a.addProperty("payMoney", 0);
			a.addProperty("rewardsMoney", 0);
			a.addProperty("role", role);
			if (eaType != null)
				a.addProperty("eaType", eaType);
			a.addProperty("nickName", nickName);
			a.addProperty("headImageUrl", "");
			store.add("simaccount", a);
			return this;
		}

		/** A position held (side long/short) opened at avgPrice at openTime (yyyy-MM-dd HH:mm:ss). */
		public Exchange position(String account, String productCode, String side, int lots, double avgPrice, String openTime) {
			JsonObject p = new JsonObject();
			p.addProperty("account", account);
			p.addProperty("productCode", productCode);
			p.addProperty("side", side);
			p.addProperty("lots", lots);
			p.addProperty("avgPrice", avgPrice);
			p.addProperty("openTime", openTime);
			store.add("simposition", p);
			return this;
		}

		/** An order as the entrust endpoints write it (offset 0 open / 1 close, side 0 long / 1 short), waiting to be matched. */
		public Exchange order(String account, String productCode, int offset, int side, double price, int lots) {
			JsonObject o = new JsonObject();
			LocalDateTime now = LocalDateTime.now();
			o.addProperty("account", account);
			o.addProperty("productCode", productCode);
			o.addProperty("entrustType", "1");
			o.addProperty("offsetFlag", String.valueOf(offset));
			o.addProperty("businessWay", String.valueOf(side));
			o.addProperty("price", fmt(price));
			o.addProperty("count", String.valueOf(lots));
			o.addProperty("finishCount", "0");
			o.addProperty("remainCount", String.valueOf(lots));
			o.addProperty("status", "1");
			o.addProperty("commissionDate", now.format(DAY));
			o.addProperty("commissionTime", now.format(TIME));
			o.addProperty("cancelTime", "");
			o.addProperty("commissionNo", String.format(Locale.ROOT, "P%07d", store.list("simorder").size() + 1));
			store.add("simorder", o);
			return this;
		}

		public Exchange eaAsset(String eaType, double asset, String createDate) {
			JsonObject a = new JsonObject();
			a.addProperty("eaType", eaType);
			a.addProperty("asset", asset);
			a.addProperty("createDate", createDate);
			store.add("eaasset", a);
			return this;
		}

		public Exchange eaPost(String title, String summary, String time, String detailLink) {
			JsonObject p = new JsonObject();
			p.addProperty("title", title);
			p.addProperty("summary", summary);
			p.addProperty("time", time);
			p.addProperty("type", "link");
			p.addProperty("detail_link", detailLink);
			p.addProperty("source_id", 0);
			store.add("eapost", p);
			return this;
		}

		/** Drops the records of the simulated exchange and the EA (accounts stay: the home rank's seed shares them). */
		public Exchange clear() {
			for (String k : new String[] { "simmarket", "simproduct", "simorder", "simfill", "simposition", "simstop",
					"eaasset", "eapost" })
				store.clear(k);
			return this;
		}
	}

	static void register(Routes routes, Store store) {
		routes.add(HOST, MOCK + "baseData/myMarket", req -> {
			List<JsonObject> markets = store.list("simmarket");
			markets.sort(Store.byNum("id"));
			return Routes.info(Store.array(markets));
		});
		routes.add(HOST, MOCK + "account/infoUserId", req -> {
			String user = str(req.dataBody(), "userId"), market = global(req, "market");
			JsonObject a = store.first("simaccount", r -> user != null && user.equals(str(r, "userId")) && eq(market, str(r, "marketCode")));
			return a == null ? Routes.fail(E_NO_ACCOUNT, "模拟账户不存在") : Routes.info(accountBody(store, a));
		});
		routes.add(HOST, MOCK + "account/open", req -> {
			String user = str(req.dataBody(), "userId"), market = global(req, "market");
			JsonObject m = store.first("simmarket", r -> eq(market, str(r, "code")));
			if (user == null || user.isEmpty() || m == null)
				return Routes.fail(E_PARAM, "参数错误");
			synchronized (store) {
				JsonObject a = store.first("simaccount", r -> user.equals(str(r, "userId")) && eq(market, str(r, "marketCode")));
				if (a == null) {
					JsonObject u = store.first("user", r -> user.equals(str(r, "id")) || user.equals(str(r, "userid")));
					double init = num(m, "initMoney", 0).doubleValue();
					a = new JsonObject();
					int n = store.list("simaccount").size() + 1;
					while (store.first("simaccount", eqAccount(String.format(Locale.ROOT, "M%04d", n))) != null)
						n++;
					a.addProperty("account", String.format(Locale.ROOT, "M%04d", n));
					a.addProperty("userId", user);
					a.addProperty("marketCode", market);
					a.addProperty("initMoney", init);
					a.addProperty("netMoney", init);
					a.addProperty("payMoney", 0);
					a.addProperty("rewardsMoney", 0);
					a.addProperty("role", 1);
					a.addProperty("nickName", str(u, "nick_name") == null ? "" : str(u, "nick_name"));
					a.addProperty("headImageUrl", str(u, "avatar_url") == null ? "" : str(u, "avatar_url"));
					a = store.add("simaccount", a);
				}
				return Routes.info(accountBody(store, a));
			}
		});
		account(routes, store, "account/info", (body, a) -> Routes.info(accountBody(store, a)));
		account(routes, store, "baseData/productCode", (body, a) -> Routes.info(Store.array(products(store, str(a, "marketCode")))));
		account(routes, store, "generalQuery/currentDelayPosition", (body, a) -> Routes.info(positionBody(store, a)));
		entrust(routes, store, "entrust/open/long", 0, 0);
		entrust(routes, store, "entrust/open/short", 0, 1);
		entrust(routes, store, "entrust/close/long", 1, 0);
		entrust(routes, store, "entrust/close/short", 1, 1);
		account(routes, store, "entrust/cancel", (body, a) -> {
			String no = str(body, "orderNo");
			JsonObject o = store.first("simorder", r -> mine(a).test(r) && no != null && no.equals(str(r, "commissionNo")));
			if (o == null || !"1".equals(str(o, "status")))
				return Routes.fail(E_CANCEL, "该委托不能撤单");
			o.addProperty("status", "3");
			o.addProperty("cancelTime", now());
			return Routes.info(new JsonObject());
		});
		account(routes, store, "pageCurrentQuery/currentCommissionOrderSerial",
				(body, a) -> Routes.info(page(body, store.find("simorder", mine(a).and(on(today(), today(), "commissionDate")).and(filter(body))), true)));
		account(routes, store, "pageCurrentQuery/currentFinishOrderSerial",
				(body, a) -> Routes.info(page(body, store.find("simfill", mine(a).and(on(today(), today(), "tradeDate")).and(filter(body))), false)));
		account(routes, store, "pageHistoryQuery/commission", (body, a) -> Routes.info(page(body,
				store.find("simorder", mine(a).and(on(str(body, "startDate"), str(body, "endDate"), "commissionDate")).and(filter(body))), false)));
		account(routes, store, "pageHistoryQuery/finishOrderSerial", (body, a) -> Routes.info(page(body,
				store.find("simfill", mine(a).and(on(str(body, "startDate"), str(body, "endDate"), "tradeDate")).and(filter(body))), false)));
		account(routes, store, "stop/my", (body, a) -> {
			JsonArray out = new JsonArray();
			for (JsonObject s : store.find("simstop", mine(a).and(r -> !r.has("triggered"))))
				out.add(stopBody(s));
			return Routes.info(out);
		});
		account(routes, store, "stop/detail", (body, a) -> {
			int direction = num(body, "direction", 0).intValue();
			String code = str(body, "productCode");
			Object refused = stopRefused(store, a, code, direction);
			if (refused != null)
				return refused;
			JsonObject s = stopOf(store, a, code, direction);
			if (s == null)
				return Routes.fail(E_STOP_NONE, "尚未设置止盈止损");
			return s.has("triggered") ? Routes.fail(E_STOP_TRIGGERED, "止盈止损已触发") : Routes.info(stopBody(s));
		});
		account(routes, store, "stop/create", (body, a) -> {
			int direction = num(body, "direction", 0).intValue();
			String code = str(body, "productCode");
			Object refused = stopRefused(store, a, code, direction);
			if (refused != null)
				return refused;
			JsonObject s = stopOf(store, a, code, direction);
			if (s != null && !s.has("triggered"))
				return Routes.fail(E_STOP_EXISTS, "同一个持仓单只能设置一个止盈止损");
			Object wrong = triggerRefused(store, code, direction, body);
			if (wrong != null)
				return wrong;
			s = new JsonObject();
			s.addProperty("account", str(a, "account"));
			s.addProperty("marketCode", str(a, "marketCode"));
			s.addProperty("contractCode", code);
			s.addProperty("direction", direction);
			s.addProperty("lots", closable(store, a, code, direction == 1 ? "long" : "short"));
			s.addProperty("createTime", LocalDateTime.now().format(STAMP));
			setStop(s, body);
			s = store.add("simstop", s);
			s.addProperty("orderNo", String.format(Locale.ROOT, "T%06d", num(s, "id", 0).longValue()));
			settle(store, a);
			return Routes.info(new JsonObject());
		});
		account(routes, store, "stop/update", (body, a) -> {
			String no = str(body, "orderNo");
			JsonObject s = store.first("simstop", mine(a).and(r -> no != null && no.equals(str(r, "orderNo"))));
			if (s == null)
				return Routes.fail(E_STOP_NONE, "尚未设置止盈止损");
			if (s.has("triggered"))
				return Routes.fail(E_STOP_TRIGGERED, "止盈止损已触发");
			Object wrong = triggerRefused(store, str(s, "contractCode"), num(s, "direction", 1).intValue(), body);
			if (wrong != null)
				return wrong;
			setStop(s, body);
			settle(store, a);
			return Routes.info(new JsonObject());
		});
		routes.add(HOST, MOCK + "rank/list", req -> {
			String user = str(req.dataBody(), "userId"), market = global(req, "market");
			List<JsonObject> ranked = ranked(store);
			JsonArray entries = TradeApi.rank(store, ranked.size());
			JsonObject body = new JsonObject();
			JsonArray list = new JsonArray();
			for (int i = 0; i < entries.size() && i < RANK_SIZE; i++)
				list.add(entries.get(i));
			body.add("list", list);
			JsonObject mine = null, ea = null;
			for (int i = 0; i < ranked.size(); i++) {
				JsonObject a = ranked.get(i);
				if (mine == null && user != null && user.equals(str(a, "userId")) && (eq(market, str(a, "marketCode")) || !has(store, user, market)))
					mine = entries.get(i).getAsJsonObject();
				if (ea == null && num(a, "role", 1).intValue() == 2)
					ea = entries.get(i).getAsJsonObject();
			}
			if (mine != null)
				body.add("userInfo", mine);
			if (ea != null)
				body.add("eaInfo", ea);
			return Routes.info(body);
		});
		// EaService: the EA account of the type (role 2, eaType) and its asset history
		routes.add(HOST, "simulation/assetChart", req -> {
			JsonObject body = req.dataBody();
			String type = str(body, "eaType"), from = str(body, "startDate"), to = str(body, "endDate");
			List<JsonObject> points = store.find("eaasset", r -> eq(type, str(r, "eaType")) && inRange(str(r, "createDate"), from, to));
			points.sort(Comparator.comparing((JsonObject r) -> str(r, "createDate")).thenComparingDouble(r -> num(r, "id", 0).doubleValue()));
			JsonObject data = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonObject p : points) {
				JsonObject o = new JsonObject();
				o.addProperty("asset", num(p, "asset", 0).doubleValue());
				o.addProperty("createDate", str(p, "createDate"));
				list.add(o);
			}
			double first = points.isEmpty() ? 0 : num(points.get(0), "asset", 0).doubleValue();
			double change = points.isEmpty() ? 0 : num(points.get(points.size() - 1), "asset", 0).doubleValue() - first;
			data.addProperty("assetchange", fmt(change));
			data.addProperty("assetchangeper", (first == 0 ? "0.00" : fmt(change / first * 100)) + "%");
			JsonObject ea = eaAccount(store, type);
			List<JsonObject> closes = ea == null ? new ArrayList<>()
					: store.find("simfill", mine(ea).and(r -> "1".equals(str(r, "offsetFlag"))));
			double profit = 0;
			int win = 0, lost = 0;
			for (JsonObject f : closes) {
				double p = num(f, "profit", 0).doubleValue();
				profit += p;
				win += p > 0 ? 1 : 0;
				lost += p < 0 ? 1 : 0;
			}
			data.addProperty("profitsum", Double.parseDouble(fmt(profit)));
			double init = ea == null ? 0 : num(ea, "initMoney", 0).doubleValue();
			data.addProperty("profitper", (init == 0 ? "0.00" : fmt(profit / init * 100)) + "%");
			data.addProperty("ordersum", String.valueOf(closes.size()));
			data.addProperty("winper", (closes.isEmpty() ? "0.00" : fmt(win * 100.0 / closes.size())) + "%");
			data.addProperty("lostper", (closes.isEmpty() ? "0.00" : fmt(lost * 100.0 / closes.size())) + "%");
			data.add("result_list", list);
			JsonObject out = new JsonObject();
			out.add("data", data);
			return Routes.info(out);
		});
		// close "-1": the positions the EA holds now; otherwise its closing fills
		routes.add(HOST, "simulation/order_list", req -> {
			JsonObject body = req.dataBody();
			JsonObject ea = eaAccount(store, str(body, "eaType"));
			JsonArray list = new JsonArray();
			if (ea != null) {
				synchronized (store) {
					settle(store, ea);
					if ("-1".equals(str(body, "close"))) {
						for (JsonObject p : positions(store, ea)) {
							JsonObject product = product(store, str(p, "productCode"));
							Double price = price(store, str(p, "productCode"));
							boolean isLong = "long".equals(str(p, "side"));
							int lots = num(p, "lots", 0).intValue();
							double avg = num(p, "avgPrice", 0).doubleValue();
							JsonObject o = new JsonObject();
							o.addProperty("varietyName", product == null ? str(p, "productCode") : str(product, "name"));
							o.addProperty("varietyCode", str(p, "productCode"));
							o.addProperty("direction", isLong ? "0" : "1");
							o.addProperty("lots", String.valueOf(lots));
							o.addProperty("price", fmt(avg));
							o.addProperty("profitLoss", price == null ? 0 : Double.parseDouble(fmt(floating(p, price, unit(product)))));
							o.addProperty("operateTime", str(p, "openTime"));
							list.add(o);
						}
					} else {
						for (JsonObject f : store.find("simfill", mine(ea).and(r -> "1".equals(str(r, "offsetFlag"))))) {
							JsonObject product = product(store, str(f, "productCode"));
							JsonObject o = new JsonObject();
							o.addProperty("varietyName", product == null ? str(f, "productCode") : str(product, "name"));
							o.addProperty("varietyCode", str(f, "productCode"));
							o.addProperty("direction", str(f, "businessWay"));
							o.addProperty("lots", str(f, "count"));
							o.addProperty("price", str(f, "price"));
							o.addProperty("profitLoss", num(f, "profit", 0).doubleValue());
							o.addProperty("operateTime", LocalDate.parse(str(f, "tradeDate"), DAY) + " " + str(f, "tradeTime"));
							list.add(o);
						}
					}
				}
			}
			JsonObject data = new JsonObject();
			data.add("dataList", list);
			JsonObject out = new JsonObject();
			out.add("data", data);
			return Routes.info(out);
		});
		// EATradeStrategyFragment: the EA strategy posts, id-anchored pages (legacy envelope)
		routes.add("api.platform.example", "uc/notice/listPost", UserApi.checked(store, req -> {
			String direction = "latest".equals(req.param("direction")) ? "latest" : "history";
			long start;
			try {
				start = Long.parseLong(req.param("start_id"));
			} catch (RuntimeException e) {
				start = 0;
			}
			if ("history".equals(direction) && start <= 0)
				start = Long.MAX_VALUE;
			List<JsonObject> posts = Store.byId(store.list("eapost"), start, direction, req.intParam("page_size", 10));
			JsonArray list = new JsonArray();
			for (JsonObject p : posts) {
				JsonObject o = p.deepCopy();
				o.addProperty("id", str(p, "id"));
				list.add(o);
			}
			JsonObject pageInfo = new JsonObject();
			pageInfo.addProperty("direction", direction);
			JsonObject data = new JsonObject();
			data.add("page_info", pageInfo);
			data.add("result_list", list);
			return Routes.ok(data);
		}));
	}

	// ---- requests about one account (global.account), settled first

	private static void account(Routes routes, Store store, String path, Call call) {
		routes.add(HOST, MOCK + path, req -> {
			String account = global(req, "account");
			JsonObject a = store.first("simaccount", r -> account != null && !account.isEmpty() && account.equals(str(r, "account")));
			if (a == null)
				return Routes.fail(E_NO_ACCOUNT, "模拟账户不存在");
			synchronized (store) {
				settle(store, a);
				return call.handle(req.dataBody(), a);
			}
		});
	}

	/** offsetFlag 0 open / 1 close; side 0 long / 1 short (the businessWay the app shows). */
	private static void entrust(Routes routes, Store store, String path, int offset, int side) {
		account(routes, store, path, (body, a) -> {
			String code = str(body, "productCode");
			JsonObject product = products(store, str(a, "marketCode")).stream().filter(p -> code != null && code.equals(str(p, "code")))
					.findFirst().orElse(null);
			double price = num(body, "price", 0).doubleValue();
			int lots = num(body, "lots", 0).intValue();
			if (product == null || price <= 0 || lots <= 0)
				return Routes.fail(E_PARAM, "委托参数错误");
			if (price(store, code) == null)
				return Routes.fail(E_QUOTE, "该品种暂无行情，不能委托");
			if (offset == 0) {
				double need = lots * price * unit(product) * (num(product, side == 0 ? "depositLong" : "depositShort", 0).doubleValue()
						+ num(product, "brokerageOpen", 0).doubleValue());
				if (need > num(accountBody(store, a), "freeMoney", 0).doubleValue())
					return Routes.fail(E_MONEY, "可用资金不足");
			} else if (lots > closable(store, a, code, side == 0 ? "long" : "short"))
				return Routes.fail(E_LOTS, "可平手数不足");
			order(store, a, code, offset, side, price, lots);
			settle(store, a);
			return Routes.info(new JsonObject());
		});
	}

	private static JsonObject order(Store store, JsonObject a, String code, int offset, int side, double price, int lots) {
		LocalDateTime now = LocalDateTime.now();
		JsonObject o = new JsonObject();
		o.addProperty("account", str(a, "account"));
		o.addProperty("productCode", code);
		o.addProperty("entrustType", "1");
		o.addProperty("offsetFlag", String.valueOf(offset));
		o.addProperty("businessWay", String.valueOf(side));
		o.addProperty("price", fmt(price));
		o.addProperty("count", String.valueOf(lots));
		o.addProperty("finishCount", "0");
		o.addProperty("remainCount", String.valueOf(lots));
		o.addProperty("status", "1");
		o.addProperty("commissionDate", now.format(DAY));
		o.addProperty("commissionTime", now.format(TIME));
		o.addProperty("cancelTime", "");
		o = store.add("simorder", o);
		o.addProperty("commissionNo", String.format(Locale.ROOT, "%08d", num(o, "id", 0).longValue()));
		return o;
	}

	/** Matches the account's waiting orders, then fires its stops (and matches what they place). */
	static void settle(Store store, JsonObject a) {
		synchronized (store) {
			match(store, a);
			for (JsonObject s : store.find("simstop", mine(a).and(r -> !r.has("triggered")))) {
				Double price = price(store, str(s, "contractCode"));
				if (price == null)
					continue;
				int sign = num(s, "direction", 1).intValue() == 1 ? 1 : -1;
				boolean profit = num(s, "profitStatus", -1).intValue() == 1 && sign * (price - num(s, "profitTrigger", 0).doubleValue()) >= 0;
				boolean loss = num(s, "lossStatus", -1).intValue() == 1 && sign * (price - num(s, "lossTrigger", 0).doubleValue()) <= 0;
				if (!profit && !loss)
					continue;
				s.addProperty("triggered", profit ? "profit" : "loss");
				String side = num(s, "direction", 1).intValue() == 1 ? "long" : "short";
				int lots = closable(store, a, str(s, "contractCode"), side);
				if (lots > 0)
					order(store, a, str(s, "contractCode"), 1, "long".equals(side) ? 0 : 1,
							num(s, profit ? "profitEntrust" : "lossEntrust", price).doubleValue(), lots);
			}
			match(store, a);
		}
	}

	private static void match(Store store, JsonObject a) {
		for (JsonObject o : store.find("simorder", mine(a).and(r -> "1".equals(str(r, "status"))))) {
			String code = str(o, "productCode");
			Double price = price(store, code);
			boolean open = "0".equals(str(o, "offsetFlag")), isLong = "0".equals(str(o, "businessWay"));
			boolean buy = open == isLong;
			double limit = num(o, "price", 0).doubleValue();
			if (price == null || (buy ? price > limit : price < limit))
				continue;
			JsonObject product = product(store, code);
			int lots = num(o, "count", 0).intValue();
			String side = isLong ? "long" : "short";
			JsonObject pos = store.first("simposition", mine(a).and(r -> code.equals(str(r, "productCode")) && side.equals(str(r, "side"))
					&& num(r, "lots", 0).intValue() > 0));
			double unit = unit(product), money = price * lots * unit, profit = 0;
			double charge = money * num(product, open ? "brokerageOpen" : "brokerageClose", 0).doubleValue();
			if (open) {
				if (pos == null) {
					pos = new JsonObject();
					pos.addProperty("account", str(a, "account"));
					pos.addProperty("productCode", code);
					pos.addProperty("side", side);
					pos.addProperty("lots", 0);
					pos.addProperty("avgPrice", 0);
					pos.addProperty("openTime", LocalDateTime.now().format(STAMP));
					pos = store.add("simposition", pos);
				}
				int held = num(pos, "lots", 0).intValue();
				pos.addProperty("avgPrice", (num(pos, "avgPrice", 0).doubleValue() * held + price * lots) / (held + lots));
				pos.addProperty("lots", held + lots);
			} else {
				if (pos == null || num(pos, "lots", 0).intValue() < lots)
					continue;
				double avg = num(pos, "avgPrice", 0).doubleValue();
				profit = (isLong ? price - avg : avg - price) * lots * unit;
				pos.addProperty("lots", num(pos, "lots", 0).intValue() - lots);
			}
			a.addProperty("netMoney", num(a, "netMoney", 0).doubleValue() + profit - charge);
			o.addProperty("status", "2");
			o.addProperty("finishCount", String.valueOf(lots));
			o.addProperty("remainCount", "0");
			LocalDateTime now = LocalDateTime.now();
			JsonObject f = new JsonObject();
			f.addProperty("account", str(a, "account"));
			f.addProperty("commissionNo", str(o, "commissionNo"));
			f.addProperty("productCode", code);
			f.addProperty("entrustType", "1");
			f.addProperty("offsetFlag", str(o, "offsetFlag"));
			f.addProperty("businessWay", str(o, "businessWay"));
			f.addProperty("price", fmt(price));
			f.addProperty("count", String.valueOf(lots));
			f.addProperty("money", fmt(money));
			f.addProperty("charge", fmt(charge));
			f.addProperty("profit", profit);
			f.addProperty("tradeDate", now.format(DAY));
			f.addProperty("tradeTime", now.format(TIME));
			f = store.add("simfill", f);
			f.addProperty("finishNo", String.format(Locale.ROOT, "%08d", num(f, "id", 0).longValue()));
		}
	}

	// ---- what the state gives

	/** The account as SimulatedResponseAccountBody: money, margin of the positions, money frozen by waiting opens. */
	static JsonObject accountBody(Store store, JsonObject a) {
		double deposit = 0, frozen = 0, floating = 0;
		for (JsonObject p : positions(store, a)) {
			JsonObject product = product(store, str(p, "productCode"));
			deposit += num(p, "lots", 0).intValue() * num(p, "avgPrice", 0).doubleValue() * unit(product)
					* num(product, "long".equals(str(p, "side")) ? "depositLong" : "depositShort", 0).doubleValue();
			Double price = price(store, str(p, "productCode"));
			floating += price == null ? 0 : floating(p, price, unit(product));
		}
		for (JsonObject o : store.find("simorder", mine(a).and(r -> "1".equals(str(r, "status")) && "0".equals(str(r, "offsetFlag"))))) {
			JsonObject product = product(store, str(o, "productCode"));
			frozen += num(o, "count", 0).intValue() * num(o, "price", 0).doubleValue() * unit(product)
					* (num(product, "0".equals(str(o, "businessWay")) ? "depositLong" : "depositShort", 0).doubleValue()
							+ num(product, "brokerageOpen", 0).doubleValue());
		}
		int profits = 0, losses = 0;
		for (JsonObject f : store.find("simfill", mine(a).and(r -> "1".equals(str(r, "offsetFlag"))))) {
			profits += num(f, "profit", 0).doubleValue() > 0 ? 1 : 0;
			losses += num(f, "profit", 0).doubleValue() < 0 ? 1 : 0;
		}
		double net = num(a, "netMoney", 0).doubleValue();
		JsonObject b = new JsonObject();
		b.addProperty("account", str(a, "account"));
		b.addProperty("marketCode", str(a, "marketCode"));
		b.addProperty("initMoney", num(a, "initMoney", 0).doubleValue());
		b.addProperty("netMoney", round(net));
		b.addProperty("deposit", round(deposit));
		b.addProperty("frozenMoney", round(frozen));
		b.addProperty("freeMoney", round(net - deposit - frozen));
		b.addProperty("payMoney", num(a, "payMoney", 0).doubleValue());
		b.addProperty("rewardsMoney", num(a, "rewardsMoney", 0).doubleValue());
		b.addProperty("floatProfitLoss", round(floating));
		b.addProperty("profitCount", profits);
		b.addProperty("lossCount", losses);
		return b;
	}

	/** One row per product (long and short together, as the app splits them), with the lots waiting closes hold. */
	static JsonObject positionBody(Store store, JsonObject a) {
		JsonArray list = new JsonArray();
		List<String> codes = new ArrayList<>();
		for (JsonObject p : positions(store, a))
			if (!codes.contains(str(p, "productCode")))
				codes.add(str(p, "productCode"));
		for (String code : codes) {
			JsonObject product = product(store, code);
			Double price = price(store, code);
			JsonObject row = new JsonObject();
			row.addProperty("productCode", code);
			double floating = 0;
			for (String side : new String[] { "long", "short" }) {
				JsonObject p = store.first("simposition", mine(a).and(r -> code.equals(str(r, "productCode")) && side.equals(str(r, "side"))
						&& num(r, "lots", 0).intValue() > 0));
				String prefix = "long".equals(side) ? "Long" : "Short";
				row.addProperty("current" + prefix + "Count", p == null ? "0" : String.valueOf(num(p, "lots", 0).intValue()));
				row.addProperty(side + "PositionAvgPrice", p == null ? "0" : fmt(num(p, "avgPrice", 0).doubleValue()));
				floating += p == null || price == null ? 0 : floating(p, price, unit(product));
			}
			row.addProperty("floatSurplus", fmt(floating));
			row.addProperty("saleFrozenCount", String.valueOf(frozenCloses(store, a, code, "long")));
			row.addProperty("buyFrozenCount", String.valueOf(frozenCloses(store, a, code, "short")));
			list.add(row);
		}
		JsonObject body = new JsonObject();
		body.add("list", list);
		body.add("userInfo", accountBody(store, a));
		return body;
	}

	/** The page of rows (newest first) the body's page asks for, with the page count; today's orders also carry userInfo. */
	private static JsonObject page(JsonObject body, List<JsonObject> rows, boolean withUserInfo) {
		rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "id", 0).doubleValue()).reversed());
		JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
		int number = Math.max(1, num(page, "pageNumber", 1).intValue()), size = num(page, "pageSize", 10).intValue();
		JsonArray list = new JsonArray();
		for (JsonObject r : Store.page(rows, number - 1, size)) {
			JsonObject o = r.deepCopy();
			o.remove("account");
			list.add(o);
		}
		JsonObject p = new JsonObject();
		p.addProperty("pageNumber", number);
		p.addProperty("totalPage", Store.pages(rows.size(), size));
		JsonObject out = new JsonObject();
		out.add("page", p);
		out.add("list", list);
		if (withUserInfo)
			out.add("userInfo", new JsonObject());
		return out;
	}

	private static JsonObject stopBody(JsonObject s) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "orderNo", "marketCode", "contractCode", "createTime", "profitTrigger", "profitEntrust",
				"lossTrigger", "lossEntrust" })
			o.addProperty(k, str(s, k));
		for (String k : new String[] { "direction", "lots", "profitStatus", "lossStatus" })
			o.addProperty(k, num(s, k, 0).intValue());
		return o;
	}

	private static void setStop(JsonObject s, JsonObject body) {
		for (String k : new String[] { "profitTrigger", "profitEntrust", "lossTrigger", "lossEntrust" })
			s.addProperty(k, fmt(num(body, k, 0).doubleValue()));
		s.addProperty("profitStatus", num(body, "profitStatus", -1).intValue());
		s.addProperty("lossStatus", num(body, "lossStatus", -1).intValue());
	}

	/** Why a stop cannot be set on the position (market without stops, a waiting order, no position), or null. */
	private static Object stopRefused(Store store, JsonObject a, String code, int direction) {
		JsonObject m = store.first("simmarket", r -> eq(str(a, "marketCode"), str(r, "code")));
		if (m == null || num(m, "stopSwitch", 0).intValue() != 1)
			return Routes.fail(E_NO_STOP, "不支持止盈止损");
		String side = direction == 1 ? "long" : "short";
		if (store.first("simorder", mine(a).and(r -> "1".equals(str(r, "status")) && code != null && code.equals(str(r, "productCode"))
				&& eq(direction == 1 ? "0" : "1", str(r, "businessWay")))) != null)
			return Routes.fail(E_ORDER_WAITING, "已有委托单，不能设置止盈止损");
		if (store.first("simposition", mine(a).and(r -> code != null && code.equals(str(r, "productCode")) && side.equals(str(r, "side"))
				&& num(r, "lots", 0).intValue() > 0)) == null)
			return Routes.fail(E_NO_POSITION, "没有持仓信息");
		return null;
	}

	/**
	 * A side that is on must lie on its side of the current price: for a long position (direction 1) profit trigger above
	 * it and loss trigger below, for a short one the other way round.
	 */
	private static Object triggerRefused(Store store, String code, int direction, JsonObject body) {
		Double price = price(store, code);
		if (price == null)
			return Routes.fail(E_QUOTE, "该品种暂无行情");
		int sign = direction == 1 ? 1 : -1;
		if (num(body, "profitStatus", -1).intValue() == 1 && sign * (num(body, "profitTrigger", 0).doubleValue() - price) <= 0)
			return Routes.fail(E_TRIGGER, sign > 0 ? "止盈触发价须高于当前价" : "止盈触发价须低于当前价");
		if (num(body, "lossStatus", -1).intValue() == 1 && sign * (num(body, "lossTrigger", 0).doubleValue() - price) >= 0)
			return Routes.fail(E_TRIGGER, sign > 0 ? "止损触发价须低于当前价" : "止损触发价须高于当前价");
		return null;
	}

	private static JsonObject stopOf(Store store, JsonObject a, String code, int direction) {
		List<JsonObject> l = store.find("simstop", mine(a).and(r -> code != null && code.equals(str(r, "contractCode"))
				&& num(r, "direction", 0).intValue() == direction));
		for (JsonObject s : l)
			if (!s.has("triggered"))
				return s;
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	/** Accounts in the profit order of the home rank (TradeApi.profit, the one formula for both lists). */
	static List<JsonObject> ranked(Store store) {
		List<JsonObject> accounts = store.list("simaccount");
		accounts.sort(Comparator.comparingDouble(TradeApi::profit).reversed());
		return accounts;
	}

	/** The newest tick of the product's contract in the quote stand-in, in price units; null without ticks. */
	static Double price(Store store, String productCode) {
		if (productCode == null)
			return null;
		JsonObject best = null;
		for (JsonObject t : store.find("tick", r -> productCode.equals(str(r, "code")) || String.valueOf(str(r, "code")).endsWith("@" + productCode)))
			if (best == null || num(t, "time", 0).longValue() > num(best, "time", 0).longValue()
					|| num(t, "time", 0).longValue() == num(best, "time", 0).longValue() && num(t, "id", 0).longValue() > num(best, "id", 0).longValue())
				best = t;
		return best == null ? null : num(best, "price", 0).doubleValue();
	}

	private static double floating(JsonObject p, double price, double unit) {
		double avg = num(p, "avgPrice", 0).doubleValue();
		return ("long".equals(str(p, "side")) ? price - avg : avg - price) * num(p, "lots", 0).intValue() * unit;
	}

	private static List<JsonObject> positions(Store store, JsonObject a) {
		return store.find("simposition", mine(a).and(r -> num(r, "lots", 0).intValue() > 0));
	}

	private static int frozenCloses(Store store, JsonObject a, String code, String side) {
		int n = 0;
		for (JsonObject o : store.find("simorder", mine(a).and(r -> "1".equals(str(r, "status")) && "1".equals(str(r, "offsetFlag"))
				&& code.equals(str(r, "productCode")) && eq("long".equals(side) ? "0" : "1", str(r, "businessWay")))))
			n += num(o, "count", 0).intValue();
		return n;
	}

	private static int closable(Store store, JsonObject a, String code, String side) {
		JsonObject p = store.first("simposition", mine(a).and(r -> code != null && code.equals(str(r, "productCode")) && side.equals(str(r, "side"))
				&& num(r, "lots", 0).intValue() > 0));
		return p == null ? 0 : num(p, "lots", 0).intValue() - frozenCloses(store, a, code, side);
	}

	private static List<JsonObject> products(Store store, String market) {
		return store.find("simproduct", r -> str(r, "market") == null || str(r, "market").isEmpty() || eq(market, str(r, "market")));
	}

	private static JsonObject product(Store store, String code) {
		return store.first("simproduct", r -> code != null && code.equals(str(r, "code")));
	}

	/** The EA account of the type (the newest, when there are several). */
	private static JsonObject eaAccount(Store store, String eaType) {
		List<JsonObject> l = store.find("simaccount", r -> num(r, "role", 1).intValue() == 2 && eq(eaType, str(r, "eaType")));
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	private static boolean has(Store store, String user, String market) {
		return store.first("simaccount", r -> user.equals(str(r, "userId")) && eq(market, str(r, "marketCode"))) != null;
	}

	private static double unit(JsonObject product) {
		return num(product, "tradeUnit", 1).doubleValue();
	}

	private static Predicate<JsonObject> eqAccount(String account) {
		return r -> account.equals(str(r, "account"));
	}

	private static Predicate<JsonObject> mine(JsonObject a) {
		String account = str(a, "account");
		return r -> account != null && account.equals(str(r, "account"));
	}

	/** The list filters of the order/fill queries (empty = all). */
	private static Predicate<JsonObject> filter(JsonObject body) {
		return Store.eq("productCode", str(body, "productCode")).and(Store.eq("offsetFlag", str(body, "offsetFlag")))
				.and(Store.eq("businessWay", str(body, "direction"))).and(Store.eq("commissionNo", str(body, "orderNo")));
	}

	private static Predicate<JsonObject> on(String from, String to, String field) {
		return r -> inRange(str(r, field), from, to);
	}

	/** Dates compared as digits (yyyyMMdd or yyyy-MM-dd); an empty bound is open. */
	private static boolean inRange(String date, String from, String to) {
		String d = date == null ? "" : date.replace("-", ""), f = from == null ? "" : from.replace("-", ""), t = to == null ? "" : to.replace("-", "");
		return !d.isEmpty() && (f.isEmpty() || d.compareTo(f) >= 0) && (t.isEmpty() || d.compareTo(t) <= 0);
	}

	private static String global(Routes.Request req, String field) {
		JsonObject data = req.data();
		return data.has("global") && data.get("global").isJsonObject() ? str(data.getAsJsonObject("global"), field) : null;
	}

	private static boolean eq(String a, String b) {
		return a != null && a.equals(b);
	}

	private static String today() {
		return LocalDate.now().format(DAY);
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String fmt(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
}
