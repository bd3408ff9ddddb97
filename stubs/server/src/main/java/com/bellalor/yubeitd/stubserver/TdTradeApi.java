// Part of the server stand-in: the TD trade server (server.tdapp.example/server/0001) and the new trade API (api.tdapp.example).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

/**
 * A small TD exchange. Every request carries auth={password: md5(salt + data)} (the salt the app's event uses for
 * that path) and data={global:{sessionId,sessionKey,userId}, body}; the global must hold the session the login gave.
 * Kinds: tdexchange {code,name,openAccountUrl} | tdtradeaccount {mobile,account,exchangeCode,exchangeId,openId,orgCode,
 * orgNodeCode,tempStatusCode} | tdauthority {mobile,type,show,text,button,buttonText,suggest} | tdaccount {account,
 * password (plain), fundPassword (plain), bankAccount, currentMoney (cash), bankBalance, lastTradeDate} | tdproduct
 * {code,name,minHand,maxHand,tick,measureUnit,varietyType,upperLimitValue,lowerLimitValue,marketId,varietyId} |
 * tdquote (TransQuotationData fields + tradeState, 5/7 = tradable) | tdrate {productCode,rateTypeId (103 open fee, 104
 * close fee, 105/125 long/short deposit),rateValue,vip (true = vip rate)} | tdbank {bankCode,bankName,bankAbbreviation}
 * | kept: tdorder, tdfill, tdposition, tdserial (transfers), tdfee.
 */
class TdTradeApi {

	static final String TD_HOST = "server.tdapp.example", NEW_HOST = "api.tdapp.example", TD = "server/0001/";
	static final String SIGN_KEY = "YOUR_SIGN_KEY", SALT = "SIGNING_SALT_PLACEHOLDER", AUTH_SALT = "YOUR_AUTH_SALT",
			QUOTE_SALT = "<AUTH_SALT>";
	static final String E_SIGN = "HJ0002", E_SESSION = "HJ0003", E_LOGIN = "HJ1001", E_PRODUCT = "HJ4001", E_LOTS = "HJ4002",
			E_PRICE = "HJ4003", E_STATE = "HJ4004", E_MONEY = "HJ4005", E_CANCEL = "HJ4201", E_FUND_PWD = "HJ5001",
			E_OUT_MONEY = "HJ5002", E_BANK_MONEY = "HJ5003", E_NO_ACCOUNT = "HJ1002";
	static final String LONG_INSUFFICIENT = "HJ4118", SHORT_INSUFFICIENT = "HJ4119";

	interface Call {
		Object handle(JsonObject body, JsonObject account) throws Exception;
	}

	static void register(Routes routes, Store store) {
		// ---- new trade API (data only)
		routes.add(NEW_HOST, "exchange/list", req -> {
			JsonObject body = new JsonObject();
			body.add("data", Store.array(store.list("tdexchange")));
			return Routes.info(body);
		});
		routes.add(NEW_HOST, "gold/user/userTradeAccount", req -> {
			String mobile = str(req.dataBody(), "mobile");
			JsonObject body = new JsonObject();
			body.add("list", Store.array(store.find("tdtradeaccount", r -> mobile != null && mobile.equals(str(r, "mobile")))));
			return Routes.info(body);
		});
		routes.add(NEW_HOST, "gold/user/userAppAuthority", req -> {
			String mobile = str(req.dataBody(), "mobile");
			JsonObject body = new JsonObject();
			body.add("list", Store.array(store.find("tdauthority", r -> mobile != null && mobile.equals(str(r, "mobile")))));
			return Routes.info(body);
		});

		// ---- security
		td(routes, store, "security/login", SIGN_KEY, false, (body, none) -> {
			String account = str(body, "account"), password = str(body, "password");
			JsonObject acct = store.first("tdaccount", r -> account != null && account.equals(str(r, "account")));
			if (acct == null || password == null || !password.equals(md5(str(acct, "password"))))
				return Routes.fail(E_LOGIN, "交易账号或密码错误");
			JsonObject out = new JsonObject();
			synchronized (store) {
				acct.addProperty("sessionId", UUID.randomUUID().toString().replace("-", ""));
				acct.addProperty("sessionKey", UUID.randomUUID().toString().replace("-", ""));
				out.addProperty("account", account);
				out.addProperty("sessionId", str(acct, "sessionId"));
				out.addProperty("sessionKey", str(acct, "sessionKey"));
				out.addProperty("lastTradeDate", str(acct, "lastTradeDate") != null ? str(acct, "lastTradeDate") : today());
			}
			return Routes.info(out);
		});
		td(routes, store, "security/logout", SIGN_KEY, true, (body, acct) -> {
			synchronized (store) {
				acct.remove("sessionId");
				acct.remove("sessionKey");
			}
			return Routes.info(null);
		});
		// TransQueryUserEvent (after login): the user's bank account
		td(routes, store, "user/queryUser", SIGN_KEY, true, (body, acct) -> {
			JsonObject out = new JsonObject();
			out.addProperty("bankAccount", str(acct, "bankAccount"));
			return Routes.info(out);
		});
		td(routes, store, "security/userQuery", AUTH_SALT, false, (body, none) -> {
			String mobile = str(body, "mobile");
			JsonArray users = new JsonArray();
			for (JsonObject a : store.find("tdaccount", r -> mobile != null && mobile.equals(str(r, "mobile")))) {
				JsonObject u = new JsonObject();
				u.addProperty("account", str(a, "account"));
				users.add(u);
			}
			if (users.size() == 0)
				return Routes.fail(E_NO_ACCOUNT, "该手机号未开通交易账户");
			JsonObject out = new JsonObject();
			out.add("users", users);
			return Routes.info(out);
		});

		// ---- quotes (MarketService, no session)
		td(routes, store, "quotation/get", QUOTE_SALT, false, (body, none) -> {
			String code = str(body, "productCode");
			JsonObject q = store.first("tdquote", r -> code != null && code.equals(str(r, "productCode")));
			JsonObject out = new JsonObject();
			if ("onRecvRtnDeferInstStateUpdate".equals(str(body, "key"))) {
				JsonObject state = new JsonObject();
				state.addProperty("tradeState", q == null ? "0" : tradeState(q));
				out.add("data", state);
			} else {
				if (q == null)
					return Routes.fail(E_PRODUCT, "无此合约行情");
				out.add("data", q);
			}
			return Routes.info(out);
		});
		td(routes, store, "quotation/list", QUOTE_SALT, false, (body, none) -> {
			JsonObject out = new JsonObject();
			out.add("data", Store.array(store.list("tdquote")));
			return Routes.info(out);
		});

		// ---- base data and rates
		td(routes, store, "baseData/productCode", SIGN_KEY, true, (body, acct) -> {
			String code = str(body, "productCode");
			JsonObject out = new JsonObject();
			out.add("list", Store.array(store.find("tdproduct", Store.eq("code", code))));
			return Routes.info(out);
		});
		td(routes, store, "generalQuery/userRate", AUTH_SALT, true, (body, acct) -> {
			JsonArray user = new JsonArray(), vip = new JsonArray();
			for (JsonObject r : store.list("tdrate"))
				(Boolean.parseBoolean(str(r, "vip")) ? vip : user).add(r);
			JsonObject out = new JsonObject();
			out.add("userRates", user);
			out.add("vipRates", vip);
			return Routes.info(out);
		});
		td(routes, store, "generalQuery/currentMoney", SALT, true, (body, acct) -> Routes.info(money(store, acct)));
		td(routes, store, "generalQuery/currentDelayPosition", SALT, true, (body, acct) -> {
			String code = str(body, "productCode"), account = str(acct, "account");
			JsonObject out = new JsonObject();
			out.add("list", Store.array(store.find("tdposition", r -> account.equals(str(r, "account"))
					&& (code == null || code.isEmpty() || code.equals(str(r, "productCode")))
					&& num(r, "currentLongCount", 0).intValue() + num(r, "currentShortCount", 0).intValue() > 0)));
			return Routes.info(out);
		});

		// ---- orders
		td(routes, store, "trade/delayOpenLong", SALT, true, (body, acct) -> order(store, acct, body, "b", "0", "4041"));
		td(routes, store, "trade/delayOpenShort", SALT, true, (body, acct) -> order(store, acct, body, "s", "0", "4042"));
		td(routes, store, "trade/delayCloseLong", SALT, true, (body, acct) -> order(store, acct, body, "s", "1", "4043"));
		td(routes, store, "trade/delayCloseShort", SALT, true, (body, acct) -> order(store, acct, body, "b", "1", "4044"));
		td(routes, store, "trade/requestOrderCancel", SIGN_KEY, true, (body, acct) -> {
			String no = str(body, "orderNo"), account = str(acct, "account");
			synchronized (store) {
				JsonObject o = store.first("tdorder", r -> account.equals(str(r, "account")) && no != null && no.equals(str(r, "orderNo")));
				if (o == null || !("o".equals(str(o, "status")) || "p".equals(str(o, "status"))))
					return Routes.fail(E_CANCEL, "该委托不可撤销");
				o.addProperty("status", "d");
				o.addProperty("cancelFlag", "1");
				o.addProperty("cancelTime", now("HHmmss"));
			}
			return Routes.info(null);
		});
		td(routes, store, "pageCurrentQuery/currentCommissionOrderSerial", SALT, true,
				(body, acct) -> paged(today(store, "tdorder", acct, body), body));
		td(routes, store, "pageCurrentQuery/currentFinishOrderSerial", SALT, true,
				(body, acct) -> paged(today(store, "tdfill", acct, body), body));
		td(routes, store, "pageHistoryQuery/commission", SIGN_KEY, true, (body, acct) -> paged(history(store, "tdorder", acct, body), body));
		td(routes, store, "pageHistoryQuery/finishOrderSerial", SIGN_KEY, true, (body, acct) -> paged(history(store, "tdfill", acct, body), body));
		td(routes, store, "pageHistoryQuery/feeDetail", SALT, true, (body, acct) -> {
			String fee = str(body, "feeCode");
			List<JsonObject> l = history(store, "tdfee", acct, body);
			l.removeIf(r -> fee != null && !fee.isEmpty() && !fee.equals(str(r, "feeCode")));
			return paged(l, body);
		});

		// ---- money in / out between the bank and the TD account
		td(routes, store, "money/queryBankCode", SIGN_KEY, true, (body, acct) -> {
			JsonObject out = new JsonObject();
			out.add("list", Store.array(store.list("tdbank")));
			return Routes.info(out);
		});
		td(routes, store, "money/outInMoneyApply", SIGN_KEY, true, (body, acct) -> transfer(store, acct, body));
		td(routes, store, "pageCurrentQuery/currentOutInMoneySerial", SALT, true, (body, acct) -> {
			String way = str(body, "accessWay");
			List<JsonObject> l = today(store, "tdserial", acct, body);
			l.removeIf(r -> way != null && !way.isEmpty() && !way.equals(str(r, "accessWay")));
			return paged(l, body);
		});
		td(routes, store, "pageHistoryQuery/outInMoneySerial", SIGN_KEY, true, (body, acct) -> {
			String way = str(body, "accessWay");
			List<JsonObject> l = history(store, "tdserial", acct, body);
			l.removeIf(r -> way != null && !way.isEmpty() && !way.equals(str(r, "accessWay")));
			return paged(l, body);
		});

		SpdbBankApi.register(routes, store);
	}

	/** A signed TD route: checks the auth against the path's salt, then (when asked) the session of data.global. */
	static void td(Routes routes, Store store, String path, String salt, boolean session, Call call) {
		routes.add(TD_HOST, TD + path, req -> {
			String data = req.param("data");
			if (!signed(salt, data, req.param("auth")))
				return Routes.fail(E_SIGN, "签名错误");
			JsonObject d = req.data(), acct = null;
			if (session) {
				String sid = d.has("global") && d.get("global").isJsonObject() ? str(d.getAsJsonObject("global"), "sessionId") : null;
				acct = sid == null || sid.isEmpty() ? null : store.first("tdaccount", r -> sid.equals(str(r, "sessionId")));
				if (acct == null)
					return Routes.fail(E_SESSION, "登录已失效，请重新登录");
				match(store, acct);
			}
			return call.handle(req.dataBody(), acct);
		});
	}

	/** True when auth.password is md5(salt + data), as the app's events sign. */
	static boolean signed(String salt, String data, String auth) {
		try {
			JsonElement a = auth == null ? null : JsonParser.parseString(auth);
			String pw = a != null && a.isJsonObject() ? str(a.getAsJsonObject(), "password") : null;
			return data != null && pw != null && pw.equals(md5(salt + data));
		} catch (RuntimeException e) {
			return false;
		}
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- trading

	static String tradeState(JsonObject quote) {
		return str(quote, "tradeState") == null ? "5" : str(quote, "tradeState");
	}

	/** User rate + vip rate of a type (the app adds both the same way). */
	static double rate(Store store, String code, String type) {
		double r = 0;
		for (JsonObject o : store.find("tdrate", x -> code.equals(str(x, "productCode")) && type.equals(str(x, "rateTypeId"))))
			r += num(o, "rateValue", 0).doubleValue();
		return r;
	}

	static double unit(JsonObject product) {
		double u = num(product, "measureUnit", 1).doubleValue();
		return "3".equals(str(product, "varietyType")) ? u / 1000 : u;
	}

	/** Places an order after the exchange's checks, then matches it against the quote. */
	static Object order(Store store, JsonObject acct, JsonObject body, String direction, String offset, String tradeType) {
		String code = str(body, "productCode"), account = str(acct, "account");
		JsonObject product = store.first("tdproduct", r -> code != null && code.equals(str(r, "code")));
		JsonObject quote = store.first("tdquote", r -> code != null && code.equals(str(r, "productCode")));
		if (product == null || quote == null)
			return Routes.fail(E_PRODUCT, "合约不存在");
		if (!("5".equals(tradeState(quote)) || "7".equals(tradeState(quote))))
			return Routes.fail(E_STATE, "当前非交易时间");
		int lots;
		BigDecimal price;
		try {
			lots = Integer.parseInt(str(body, "lots").trim());
			price = new BigDecimal(str(body, "price").trim());
		} catch (RuntimeException e) {
			return Routes.fail(E_PRICE, "委托价格或数量错误");
		}
		if (lots < num(product, "minHand", 1).intValue() || lots > num(product, "maxHand", Integer.MAX_VALUE).intValue())
			return Routes.fail(E_LOTS, "委托手数超出范围");
		BigDecimal tick = BigDecimal.valueOf(num(product, "tick", 0.01).doubleValue());
		double high = num(quote, "highLimit", 0).doubleValue(), low = num(quote, "lowLimit", 0).doubleValue();
		if (price.signum() <= 0 || price.remainder(tick).signum() != 0 || high > 0 && price.doubleValue() > high
				|| low > 0 && price.doubleValue() < low)
			return Routes.fail(E_PRICE, "委托价格超出涨跌停范围或不是最小变动价位的整数倍");
		double unit = unit(product), turnover = price.doubleValue() * lots * unit;
		JsonObject o = new JsonObject();
		synchronized (store) {
			JsonObject pos = position(store, account, code);
			if ("0".equals(offset)) {
				double deposit = turnover * rate(store, code, "b".equals(direction) ? "105" : "125");
				double fee = turnover * rate(store, code, "103");
				if (num(money(store, acct), "currentUsableMoney", 0).doubleValue() < deposit + fee)
					return Routes.fail(E_MONEY, "可用资金不足");
				o.addProperty("frozenDeposit", round(deposit));
				o.addProperty("tradeFare", round(fee));
			} else {
				boolean closeLong = "s".equals(direction);
				String side = closeLong ? "Long" : "Short";
				int usable = num(pos, "current" + side + "Count", 0).intValue() - num(pos, "close" + side + "FrozenCount", 0).intValue();
				if (usable < lots)
					return Routes.fail(closeLong ? LONG_INSUFFICIENT : SHORT_INSUFFICIENT, closeLong ? "可用多仓不足" : "可用空仓不足");
				pos.addProperty("close" + side + "FrozenCount", num(pos, "close" + side + "FrozenCount", 0).intValue() + lots);
				o.addProperty("frozenDeposit", 0);
				o.addProperty("tradeFare", round(turnover * rate(store, code, "104")));
				usable(pos);
			}
			o.addProperty("account", account);
			o.addProperty("orderNo", String.valueOf(System.nanoTime()));
			o.addProperty("clientSerialNo", str(body, "clientSerialNo"));
			o.addProperty("localOrderNo", str(o, "orderNo"));
			o.addProperty("tradeType", tradeType);
			o.addProperty("marketId", str(product, "marketId"));
			o.addProperty("productCode", code);
			o.addProperty("price", price.doubleValue());
			o.addProperty("count", lots);
			o.addProperty("remainCount", lots);
			o.addProperty("offsetFlag", offset);
			o.addProperty("direction", direction);
			o.addProperty("tradeMoney", round(turnover));
			o.addProperty("closeType", str(body, "closeType"));
			o.addProperty("status", "o");
			o.addProperty("cancelFlag", "0");
			o.addProperty("tradeDate", today());
			o.addProperty("tradeTime", now("HHmmss"));
			o.addProperty("acceptTime", now("HHmmss"));
			store.add("tdorder", o);
			match(store, acct);
		}
		return Routes.info(null);
	}

	/** Fills every open order of the account whose price crosses the quote (buy >= ask 1, sell <= bid 1) at that quote price. */
	static void match(Store store, JsonObject acct) {
		String account = str(acct, "account");
		synchronized (store) {
			for (JsonObject o : store.find("tdorder", r -> account.equals(str(r, "account")) && "o".equals(str(r, "status")))) {
				String code = str(o, "productCode");
				JsonObject q = store.first("tdquote", r -> code.equals(str(r, "productCode")));
				JsonObject product = store.first("tdproduct", r -> code.equals(str(r, "code")));
				if (q == null || product == null)
					continue;
				boolean buy = "b".equals(str(o, "direction"));
				double limit = num(o, "price", 0).doubleValue();
				double counter = num(q, buy ? "sellPrice1" : "buyPrice1", 0).doubleValue();
				if (counter <= 0 || (buy ? limit < counter : limit > counter))
					continue;
				fill(store, acct, o, product, counter);
			}
		}
	}

	static void fill(Store store, JsonObject acct, JsonObject o, JsonObject product, double price) {
		String code = str(o, "productCode"), account = str(acct, "account");
		int lots = num(o, "remainCount", 0).intValue();
		double unit = unit(product), turnover = price * lots * unit, surplus = 0;
		boolean open = "0".equals(str(o, "offsetFlag")), buy = "b".equals(str(o, "direction"));
		String side = open == buy ? "Long" : "Short", lower = side.toLowerCase();
		JsonObject pos = position(store, account, code);
		int count = num(pos, "current" + side + "Count", 0).intValue();
		double avg = num(pos, lower + "PositionAvgPrice", 0).doubleValue(), deposit = num(pos, lower + "Deposit", 0).doubleValue();
		double fee = turnover * rate(store, code, open ? "103" : "104");
		if (open) {
			pos.addProperty("current" + side + "Count", count + lots);
			pos.addProperty(lower + "PositionAvgPrice", round((avg * count + price * lots) / (count + lots)));
			pos.addProperty(lower + "OpenAvgPrice", num(pos, lower + "PositionAvgPrice", 0).doubleValue());
			pos.addProperty(lower + "Deposit", round(deposit + turnover * rate(store, code, "Long".equals(side) ? "105" : "125")));
			pos.addProperty("open" + side + "Count", num(pos, "open" + side + "Count", 0).intValue() + lots);
		} else {
			surplus = ("Long".equals(side) ? price - avg : avg - price) * unit * lots;
			pos.addProperty("current" + side + "Count", count - lots);
			pos.addProperty(lower + "Deposit", count == lots ? 0 : round(deposit * (count - lots) / count));
			pos.addProperty("close" + side + "FrozenCount", num(pos, "close" + side + "FrozenCount", 0).intValue() - lots);
			pos.addProperty("close" + side + "Count", num(pos, "close" + side + "Count", 0).intValue() + lots);
		}
		usable(pos);
		acct.addProperty("currentMoney", round(num(acct, "currentMoney", 0).doubleValue() + surplus - fee));
		o.addProperty("status", "c");
		o.addProperty("remainCount", 0);
		JsonObject f = new JsonObject();
		f.addProperty("account", account);
		f.addProperty("orderNo", str(o, "orderNo"));
		f.addProperty("localOrderNo", str(o, "orderNo"));
		f.addProperty("finishNo", "F" + str(o, "orderNo"));
		f.addProperty("productCode", code);
		f.addProperty("marketId", str(o, "marketId"));
		f.addProperty("tradeType", str(o, "tradeType"));
		f.addProperty("direction", str(o, "direction"));
		f.addProperty("offsetFlag", str(o, "offsetFlag"));
		f.addProperty("price", price);
		f.addProperty("count", lots);
		f.addProperty("tradeMoney", round(turnover));
		f.addProperty("tradeDeposit", open ? round(turnover * rate(store, code, "Long".equals(side) ? "105" : "125")) : 0);
		f.addProperty("bourseFare", round(fee));
		f.addProperty("closeSurplus", round(surplus));
		f.addProperty("tradeDate", today());
		f.addProperty("tradeTime", now("HH:mm:ss"));
		store.add("tdfill", f);
		JsonObject fe = new JsonObject();
		fe.addProperty("account", account);
		fe.addProperty("feeCode", "03");
		fe.addProperty("feeValue", String.format(java.util.Locale.ROOT, "%.2f", fee));
		fe.addProperty("productCode", code);
		fe.addProperty("tradeDate", today());
		store.add("tdfee", fe);
	}

	static void usable(JsonObject pos) {
		for (String side : new String[] { "Long", "Short" })
			pos.addProperty("current" + side + "UsableCount",
					num(pos, "current" + side + "Count", 0).intValue() - num(pos, "close" + side + "FrozenCount", 0).intValue());
	}

	static JsonObject position(Store store, String account, String code) {
		JsonObject p = store.first("tdposition", r -> account.equals(str(r, "account")) && code.equals(str(r, "productCode")));
		if (p != null)
			return p;
		p = new JsonObject();
		p.addProperty("account", account);
		p.addProperty("productCode", code);
		p.addProperty("currentLongCount", 0);
		p.addProperty("currentShortCount", 0);
		JsonObject q = store.first("tdquote", r -> code.equals(str(r, "productCode")));
		p.addProperty("lastClosePrice", num(q, "lastClose", 0).doubleValue());
		return store.add("tdposition", p);
	}

	/**
	 * The account's money: cash (currentMoney, moved by fills, fees and transfers) less deposits of positions and of
	 * open orders is usable; floating P/L from the quotes; a loss also lowers what can be taken out.
	 */
	static JsonObject money(Store store, JsonObject acct) {
		String account = str(acct, "account");
		double cash = num(acct, "currentMoney", 0).doubleValue(), deposit = 0, frozen = 0, surplus = 0;
		for (JsonObject p : store.find("tdposition", r -> account.equals(str(r, "account")))) {
			deposit += num(p, "longDeposit", 0).doubleValue() + num(p, "shortDeposit", 0).doubleValue();
			String code = str(p, "productCode");
			JsonObject q = store.first("tdquote", r -> code.equals(str(r, "productCode")));
			JsonObject product = store.first("tdproduct", r -> code.equals(str(r, "code")));
			double last = num(q, "lastPrice", 0).doubleValue(), unit = product == null ? 1 : unit(product);
			if (last > 0)
				surplus += (last - num(p, "longPositionAvgPrice", 0).doubleValue()) * unit * num(p, "currentLongCount", 0).intValue()
						+ (num(p, "shortPositionAvgPrice", 0).doubleValue() - last) * unit * num(p, "currentShortCount", 0).intValue();
		}
		for (JsonObject o : store.find("tdorder", r -> account.equals(str(r, "account")) && "o".equals(str(r, "status"))))
			frozen += num(o, "frozenDeposit", 0).doubleValue() + num(o, "tradeFare", 0).doubleValue();
		double usable = cash - deposit - frozen;
		JsonObject m = new JsonObject();
		m.addProperty("account", account);
		m.addProperty("currentMoney", round(cash));
		m.addProperty("positionDeposit", round(deposit));
		m.addProperty("tradeFrozenMoney", round(frozen));
		m.addProperty("totalFloatSurplus", round(surplus));
		m.addProperty("currentUsableMoney", round(usable));
		m.addProperty("currentCanGetMoney", round(Math.max(0, usable + Math.min(0, surplus))));
		m.addProperty("takeGoodsDeposit", 0);
		m.addProperty("openAccountDeposit", 0);
		m.addProperty("storageDeposit", 0);
		m.addProperty("tradeRate", cash + surplus > 0 ? round(deposit / (cash + surplus)) : 0);
		return m;
	}

	/** accessWay 1 = bank to TD (bank balance must cover it), 2 = TD to bank (at most currentCanGetMoney); fund password checked. */
	static Object transfer(Store store, JsonObject acct, JsonObject body) {
		String way = str(body, "accessWay");
		double amount;
		try {
			amount = Double.parseDouble(str(body, "tradeMoney"));
		} catch (RuntimeException e) {
			amount = -1;
		}
		String fund = str(acct, "fundPassword");
		if (fund == null || !md5(fund).substring(8, 24).equals(str(body, "fundPassword")))
			return Routes.fail(E_FUND_PWD, "资金密码错误");
		if (amount <= 0 || !("1".equals(way) || "2".equals(way)))
			return Routes.fail(E_OUT_MONEY, "转账金额错误");
		synchronized (store) {
			if ("1".equals(way) && amount > num(acct, "bankBalance", 0).doubleValue())
				return Routes.fail(E_BANK_MONEY, "银行余额不足");
			if ("2".equals(way) && amount > num(money(store, acct), "currentCanGetMoney", 0).doubleValue())
				return Routes.fail(E_OUT_MONEY, "超出可出金额");
			double sign = "1".equals(way) ? 1 : -1;
			acct.addProperty("currentMoney", round(num(acct, "currentMoney", 0).doubleValue() + sign * amount));
			acct.addProperty("bankBalance", round(num(acct, "bankBalance", 0).doubleValue() - sign * amount));
			JsonObject s = new JsonObject();
			s.addProperty("account", str(acct, "account"));
			s.addProperty("tradeDate", today());
			s.addProperty("localSerialNo", String.valueOf(System.nanoTime()));
			s.addProperty("accessWay", way);
			s.addProperty("tradeMoney", amount);
			s.addProperty("sendStatus", "1");
			s.addProperty("inAccountFlag", "1");
			s.addProperty("remark", str(body, "remark"));
			s.addProperty("createDateTime", now("yyyy-MM-dd HH:mm:ss"));
			store.add("tdserial", s);
		}
		return Routes.info(null);
	}

	// ---- lists

	static List<JsonObject> today(Store store, String kind, JsonObject acct, JsonObject body) {
		String account = str(acct, "account"), code = str(body, "productCode"), day = today();
		List<JsonObject> l = store.find(kind, r -> account.equals(str(r, "account")) && day.equals(str(r, "tradeDate"))
				&& (code == null || code.isEmpty() || code.equals(str(r, "productCode"))));
		java.util.Collections.reverse(l);
		return l;
	}

	/** Records of the account with startDate <= tradeDate <= endDate (yyyyMMdd; an empty bound is open), newest first. */
	static List<JsonObject> history(Store store, String kind, JsonObject acct, JsonObject body) {
		String account = str(acct, "account"), from = str(body, "startDate"), to = str(body, "endDate");
		List<JsonObject> l = store.find(kind, r -> {
			String d = str(r, "tradeDate");
			return account.equals(str(r, "account")) && d != null && (from == null || from.isEmpty() || d.compareTo(from) >= 0)
					&& (to == null || to.isEmpty() || d.compareTo(to) <= 0);
		});
		java.util.Collections.reverse(l);
		return l;
	}

	/** body.page {pageNumber (1 = first), pageSize} -> {list, page:{pageNumber,totalPage}}. */
	static JsonObject paged(List<JsonObject> all, JsonObject body) {
		JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
		int number = Math.max(1, num(page, "pageNumber", 1).intValue()), size = num(page, "pageSize", 10).intValue();
		JsonObject out = new JsonObject(), p = new JsonObject();
		out.add("list", Store.array(Store.page(all, number - 1, size)));
		p.addProperty("pageNumber", number);
		p.addProperty("totalPage", Store.pages(all.size(), size));
		out.add("page", p);
		return Routes.info(out);
	}

	static String today() {
		return now("yyyyMMdd");
	}

	static String now(String pattern) {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
	}

	static double round(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

}
