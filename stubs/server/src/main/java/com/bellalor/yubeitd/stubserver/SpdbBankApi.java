// Part of the server stand-in: the Spdb bank gold account (server.tdapp.example/server/0002) and its product list (api.tdapp.example).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;
import static com.bellalor.yubeitd.stubserver.TdTradeApi.SIGN_KEY;
import static com.bellalor.yubeitd.stubserver.TdTradeApi.TD_HOST;
import static com.bellalor.yubeitd.stubserver.TdTradeApi.now;
import static com.bellalor.yubeitd.stubserver.TdTradeApi.round;
import static com.bellalor.yubeitd.stubserver.TdTradeApi.today;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * data.global is {userId: openId, orgCode, orgNodeCode}: it must name a spdbaccount. Kinds: spdbaccount {openId,
 * orgCode, orgNodeCode, account, name, currentMoney (gold account cash), accountBalance (electronic account),
 * cardBalance (bound card), bindAccountNo, accountOpenBankCode, webAccount, accountStatus, instantLimit (a recharge
 * above it is taken but answered STP1800, still being processed)} | spdbproduct {exchangeCode, code, name, unit,
 * priceUnit, depositLong, depositShort, brokerageOpen, brokerageClose} (quotes are the TD tdquote records) | kept:
 * spdborder, spdbfill, spdbposition, spdbserial.
 */
class SpdbBankApi {

	static final String SPDB = "server/0002/", SPDB_KEY = "SPDB_SIGN_KEY_PLACEHOLDER";
	static final String E_SESSION = "WHJ0113", E_MONEY = "HJ4005", E_CANCEL = "HJ4201", E_BALANCE = "STP3001", E_PROCESSING = "STP1800";

	static void register(Routes routes, Store store) {
		routes.add(TdTradeApi.NEW_HOST, "product/listProduct", req -> {
			String code = str(req.dataBody(), "exchangeCode");
			JsonObject body = new JsonObject();
			body.add("data", Store.array(store.find("spdbproduct", Store.eq("exchangeCode", code))));
			return Routes.info(body);
		});
		spdb(routes, store, "generalQuery/fundRepertory", SIGN_KEY, (body, acct) -> {
			JsonObject out = new JsonObject();
			out.add("userInfo", fund(store, acct));
			out.add("list", new com.google.gson.JsonArray());
			return Routes.info(out);
		});
		spdb(routes, store, "generalQuery/currentDelayPosition", SPDB_KEY, (body, acct) -> {
			String open = str(acct, "openId");
			JsonObject out = new JsonObject();
			List<JsonObject> l = store.find("spdbposition", r -> open.equals(str(r, "openId"))
					&& num(r, "currentLongCount", 0).intValue() + num(r, "currentShortCount", 0).intValue() > 0);
			for (JsonObject p : l)
				p.addProperty("floatSurplus", String.valueOf(round(surplus(store, p))));
			out.add("list", Store.array(l));
			out.add("userInfo", new JsonObject());
			return Routes.info(out);
		});
		// buy opens long, sell opens short; delayCloseLong buys back a short, delayCloseShort sells a long (as PositionFragment uses them)
		spdb(routes, store, "trade/delayOpenLong", SPDB_KEY, (body, acct) -> order(store, acct, body, "0", "0"));
		spdb(routes, store, "trade/delayOpenShort", SIGN_KEY, (body, acct) -> order(store, acct, body, "1", "0"));
		spdb(routes, store, "trade/delayCloseLong", SPDB_KEY, (body, acct) -> order(store, acct, body, "0", "1"));
		spdb(routes, store, "trade/delayCloseShort", SPDB_KEY, (body, acct) -> order(store, acct, body, "1", "1"));
		spdb(routes, store, "trade/requestOrderCancel", SIGN_KEY, (body, acct) -> {
			String no = str(body, "orderNo"), open = str(acct, "openId");
			synchronized (store) {
				JsonObject o = store.first("spdborder", r -> open.equals(str(r, "openId")) && no != null && no.equals(str(r, "commissionNo")));
				if (o == null || !"3".equals(str(o, "status")))
					return Routes.fail(E_CANCEL, "该委托不可撤销");
				o.addProperty("status", "4");
				o.addProperty("cancelTime", now("HH:mm:ss"));
				if ("1".equals(str(o, "offsetFlag"))) {
					JsonObject pos = position(store, acct, str(o, "productCode"));
					String f = "0".equals(str(o, "businessWay")) ? "buyFrozenCount" : "saleFrozenCount";
					pos.addProperty(f, String.valueOf(num(pos, f, 0).intValue() - num(o, "count", 0).intValue()));
				}
			}
			return Routes.info(null);
		});
		spdb(routes, store, "pageCurrentQuery/currentCommissionOrderSerial", SPDB_KEY, (body, acct) -> {
			List<JsonObject> l = list(store, "spdborder", acct, today(), today());
			l.removeIf(r -> !blankOr(body, "productCode", r) || !blankOr(body, "offsetFlag", r) || !blankOrAs(body, "direction", r, "businessWay"));
			return TdTradeApi.paged(l, body);
		});
		spdb(routes, store, "pageCurrentQuery/currentFinishOrderSerial", SPDB_KEY,
				(body, acct) -> TdTradeApi.paged(list(store, "spdbfill", acct, today(), today()), body));
		spdb(routes, store, "pageHistoryQuery/commission", SIGN_KEY, (body, acct) -> {
			List<JsonObject> l = list(store, "spdborder", acct, str(body, "startDate"), str(body, "endDate"));
			l.removeIf(r -> !blankOr(body, "productCode", r) || !blankOr(body, "offsetFlag", r) || !blankOrAs(body, "direction", r, "businessWay")
					|| !blankOrAs(body, "orderNo", r, "commissionNo"));
			return TdTradeApi.paged(l, body);
		});
		spdb(routes, store, "pageHistoryQuery/finishOrderSerial", SIGN_KEY,
				(body, acct) -> TdTradeApi.paged(list(store, "spdbfill", acct, str(body, "startDate"), str(body, "endDate")), body));

		// ---- the bank: electronic account balance, recharge from the card, withdraw to the card, in/out of the gold account
		spdb(routes, store, "user/getBalance", SIGN_KEY, (body, acct) -> {
			JsonObject out = new JsonObject();
			out.addProperty("accountBalance", String.format(java.util.Locale.ROOT, "%.2f", num(acct, "accountBalance", 0).doubleValue()));
			for (String f : new String[] { "webAccount", "accountOpenBankCode", "bindAccountNo", "accountStatus" })
				out.addProperty(f, str(acct, f));
			return Routes.info(out);
		});
		spdb(routes, store, "user/generalChargeMoney", SIGN_KEY, (body, acct) -> {
			double money = amount(body, "money");
			synchronized (store) {
				if (money <= 0 || money > num(acct, "cardBalance", 0).doubleValue())
					return Routes.fail(E_BALANCE, "银行卡余额不足");
				move(store, acct, "cardBalance", "accountBalance", money, null);
				double limit = num(acct, "instantLimit", 0).doubleValue();
				if (limit > 0 && money > limit)
					return Routes.fail(E_PROCESSING, "交易处理中，请稍后查询余额");
			}
			return Routes.info(new JsonObject());
		});
		spdb(routes, store, "user/getMoney", SIGN_KEY, (body, acct) -> {
			double money = amount(body, "money");
			synchronized (store) {
				if (money <= 0 || money > num(acct, "accountBalance", 0).doubleValue())
					return Routes.fail(E_BALANCE, "电子账户余额不足");
				move(store, acct, "accountBalance", "cardBalance", money, null);
			}
			JsonObject out = new JsonObject();
			out.addProperty("url", "https://" + TD_HOST + "/" + SPDB + "bank/result?type=withdraw&money=" + money);
			return Routes.info(out);
		});
		// accessWay 1: electronic account -> gold account (moneyType 1), 2: gold account -> electronic account (moneyType 0)
		spdb(routes, store, "money/outInMoneyApply", SIGN_KEY, (body, acct) -> {
			double money = amount(body, "tradeMoney");
			boolean in = "1".equals(str(body, "accessWay"));
			synchronized (store) {
				double have = in ? num(acct, "accountBalance", 0).doubleValue() : num(fund(store, acct), "currentCanGetMoney", 0).doubleValue();
				if (money <= 0 || money > have)
					return Routes.fail(E_MONEY, in ? "电子账户余额不足" : "超出可出金额");
				move(store, acct, in ? "accountBalance" : "currentMoney", in ? "currentMoney" : "accountBalance", money, in ? "1" : "0");
			}
			JsonObject out = new JsonObject();
			String back = str(body, "redirectUrl");
			out.addProperty("url", "https://" + TD_HOST + "/" + SPDB + "bank/result?type=" + (in ? "moneyInFinish" : "moneyOutFinish")
					+ (back == null ? "" : "&redirectUrl=" + java.net.URLEncoder.encode(back, java.nio.charset.StandardCharsets.UTF_8)));
			return Routes.info(out);
		});
		spdb(routes, store, "pageHistoryQuery/outInMoneySerial", SIGN_KEY,
				(body, acct) -> TdTradeApi.paged(list(store, "spdbserial", acct, str(body, "startDate"), str(body, "endDate")), body));
		// the bank's result page the above URLs name
		routes.add(TD_HOST, SPDB + "bank/result", req -> new Routes.Reply(200, "text/html; charset=UTF-8",
				"<html><body>" + ("withdraw".equals(req.param("type")) ? "提现已受理" : "转账已受理") + "</body></html>"));
	}

	static void spdb(Routes routes, Store store, String path, String salt, TdTradeApi.Call call) {
		routes.add(TD_HOST, SPDB + path, req -> {
			if (!TdTradeApi.signed(salt, req.param("data"), req.param("auth")))
				return Routes.fail(TdTradeApi.E_SIGN, "签名错误");
			JsonObject d = req.data();
			JsonObject g = d.has("global") && d.get("global").isJsonObject() ? d.getAsJsonObject("global") : new JsonObject();
			String open = str(g, "userId"), org = str(g, "orgCode");
			JsonObject acct = open == null ? null : store.first("spdbaccount", r -> open.equals(str(r, "openId"))
					&& (str(r, "orgCode") == null || str(r, "orgCode").equals(org)));
			if (acct == null)
				return Routes.fail(E_SESSION, "浦发账户未签约或登录已失效");
			match(store, acct);
			return call.handle(req.dataBody(), acct);
		});
	}

	static double amount(JsonObject body, String field) {
		try {
			return Double.parseDouble(str(body, field));
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** Moves money between two balances of the account; a moneyType records it in the gold account's serial. */
	static void move(Store store, JsonObject acct, String from, String to, double money, String moneyType) {
		acct.addProperty(from, round(num(acct, from, 0).doubleValue() - money));
		acct.addProperty(to, round(num(acct, to, 0).doubleValue() + money));
		if (moneyType != null) {
			JsonObject s = new JsonObject();
			s.addProperty("openId", str(acct, "openId"));
			s.addProperty("moneyType", moneyType);
			s.addProperty("tradeDate", today());
			s.addProperty("tradeTime", now("HH:mm:ss"));
			s.addProperty("tradeMoney", String.format(java.util.Locale.ROOT, "%.2f", money));
			store.add("spdbserial", s);
		}
	}

	static boolean blankOr(JsonObject body, String field, JsonObject r) {
		return blankOrAs(body, field, r, field);
	}

	static boolean blankOrAs(JsonObject body, String field, JsonObject r, String recordField) {
		String v = str(body, field);
		return v == null || v.isEmpty() || v.equals(str(r, recordField));
	}

	static List<JsonObject> list(Store store, String kind, JsonObject acct, String from, String to) {
		String open = str(acct, "openId");
		List<JsonObject> l = store.find(kind, r -> {
			String d = str(r, "tradeDate") != null ? str(r, "tradeDate") : str(r, "commissionDate");
			return open.equals(str(r, "openId")) && d != null && (from == null || from.isEmpty() || d.compareTo(from) >= 0)
					&& (to == null || to.isEmpty() || d.compareTo(to) <= 0);
		});
		java.util.Collections.reverse(l);
		return l;
	}

	static JsonObject product(Store store, String code) {
		return store.first("spdbproduct", r -> code != null && code.equals(str(r, "code")));
	}

	static JsonObject position(Store store, JsonObject acct, String code) {
		String open = str(acct, "openId");
		JsonObject p = store.first("spdbposition", r -> open.equals(str(r, "openId")) && code.equals(str(r, "productCode")));
		if (p != null)
			return p;
		p = new JsonObject();
		p.addProperty("openId", open);
		p.addProperty("productCode", code);
		for (String f : new String[] { "currentLongCount", "currentShortCount", "longPositionAvgPrice", "shortPositionAvgPrice", "buyFrozenCount",
				"saleFrozenCount" })
			p.addProperty(f, "0");
		return store.add("spdbposition", p);
	}

	static double surplus(Store store, JsonObject p) {
		String code = str(p, "productCode");
		JsonObject q = store.first("tdquote", r -> code.equals(str(r, "productCode")));
		JsonObject product = product(store, code);
		double last = num(q, "lastPrice", 0).doubleValue(), unit = num(product, "unit", 1).doubleValue();
		if (last <= 0)
			return 0;
		return (last - num(p, "longPositionAvgPrice", 0).doubleValue()) * unit * num(p, "currentLongCount", 0).intValue()
				+ (num(p, "shortPositionAvgPrice", 0).doubleValue() - last) * unit * num(p, "currentShortCount", 0).intValue();
	}

	/** Gold account money: cash less deposits of positions and pending opens is usable; a floating loss lowers what can be taken out. */
	static JsonObject fund(Store store, JsonObject acct) {
		String open = str(acct, "openId");
		double cash = num(acct, "currentMoney", 0).doubleValue(), deposit = 0, frozen = 0, surplus = 0;
		for (JsonObject p : store.find("spdbposition", r -> open.equals(str(r, "openId")))) {
			deposit += num(p, "deposit", 0).doubleValue();
			surplus += surplus(store, p);
		}
		for (JsonObject o : store.find("spdborder", r -> open.equals(str(r, "openId")) && "3".equals(str(r, "status"))))
			frozen += num(o, "frozen", 0).doubleValue();
		double usable = cash - deposit - frozen;
		JsonObject u = new JsonObject();
		u.addProperty("account", str(acct, "account"));
		u.addProperty("name", str(acct, "name"));
		u.addProperty("currentMoney", fmt(cash));
		u.addProperty("positionDeposit", fmt(deposit));
		u.addProperty("tradeFrozenMoney", fmt(frozen));
		u.addProperty("currentUsableMoney", fmt(usable));
		u.addProperty("currentCanGetMoney", fmt(Math.max(0, usable + Math.min(0, surplus))));
		u.addProperty("totalFloatSurplus", fmt(surplus));
		for (String f : new String[] { "storageDeposit", "openAccountDeposit", "takeGoodsDeposit", "congealSaleMoney" })
			u.addProperty(f, "0.00");
		return u;
	}

	static String fmt(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	/** businessWay 0 buy / 1 sell, offsetFlag 0 open / 1 close; the same checks as the TD exchange. */
	static Object order(Store store, JsonObject acct, JsonObject body, String way, String offset) {
		String code = str(body, "productCode");
		JsonObject product = product(store, code);
		JsonObject quote = store.first("tdquote", r -> code != null && code.equals(str(r, "productCode")));
		if (product == null || quote == null)
			return Routes.fail(TdTradeApi.E_PRODUCT, "合约不存在");
		if (!("5".equals(TdTradeApi.tradeState(quote)) || "7".equals(TdTradeApi.tradeState(quote))))
			return Routes.fail(TdTradeApi.E_STATE, "当前非交易时间");
		int lots;
		BigDecimal price;
		try {
			lots = Integer.parseInt(str(body, "lots").trim());
			price = new BigDecimal(str(body, "price").trim());
		} catch (RuntimeException e) {
			return Routes.fail(TdTradeApi.E_PRICE, "委托价格或数量错误");
		}
		double high = num(quote, "highLimit", 0).doubleValue(), low = num(quote, "lowLimit", 0).doubleValue();
		BigDecimal tick = BigDecimal.valueOf(num(product, "priceUnit", 0.01).doubleValue());
		if (lots <= 0)
			return Routes.fail(TdTradeApi.E_LOTS, "委托手数错误");
		if (price.signum() <= 0 || price.remainder(tick).signum() != 0 || high > 0 && price.doubleValue() > high
				|| low > 0 && price.doubleValue() < low)
			return Routes.fail(TdTradeApi.E_PRICE, "委托价格超出涨跌停范围或不是最小变动价位的整数倍");
		double turnover = price.doubleValue() * lots * num(product, "unit", 1).doubleValue();
		JsonObject o = new JsonObject();
		synchronized (store) {
			if ("0".equals(offset)) {
				double need = turnover * (num(product, "0".equals(way) ? "depositLong" : "depositShort", 0).doubleValue()
						+ num(product, "brokerageOpen", 0).doubleValue());
				if (num(fund(store, acct), "currentUsableMoney", 0).doubleValue() < need)
					return Routes.fail(E_MONEY, "可用资金不足");
				o.addProperty("frozen", round(need));
			} else {
				JsonObject pos = position(store, acct, code);
				boolean sellLong = "1".equals(way);
				String count = sellLong ? "currentLongCount" : "currentShortCount", frozen = sellLong ? "saleFrozenCount" : "buyFrozenCount";
				if (num(pos, count, 0).intValue() - num(pos, frozen, 0).intValue() < lots)
					return Routes.fail(sellLong ? TdTradeApi.LONG_INSUFFICIENT : TdTradeApi.SHORT_INSUFFICIENT, sellLong ? "可用多仓不足" : "可用空仓不足");
				pos.addProperty(frozen, String.valueOf(num(pos, frozen, 0).intValue() + lots));
			}
			o.addProperty("openId", str(acct, "openId"));
			o.addProperty("commissionNo", String.valueOf(System.nanoTime()));
			o.addProperty("commissionDate", today());
			o.addProperty("tradeDate", today());
			o.addProperty("commissionTime", now("HH:mm:ss"));
			o.addProperty("entrustType", "1");
			o.addProperty("businessWay", way);
			o.addProperty("offsetFlag", offset);
			o.addProperty("productCode", code);
			o.addProperty("price", price.toPlainString());
			o.addProperty("count", String.valueOf(lots));
			o.addProperty("finishCount", "0");
			o.addProperty("remainCount", String.valueOf(lots));
			o.addProperty("status", "3");
			store.add("spdborder", o);
			match(store, acct);
		}
		return Routes.info(null);
	}

	static void match(Store store, JsonObject acct) {
		String open = str(acct, "openId");
		synchronized (store) {
			for (JsonObject o : store.find("spdborder", r -> open.equals(str(r, "openId")) && "3".equals(str(r, "status")))) {
				String code = str(o, "productCode");
				JsonObject q = store.first("tdquote", r -> code.equals(str(r, "productCode")));
				JsonObject product = product(store, code);
				boolean buy = "0".equals(str(o, "businessWay"));
				double limit = num(o, "price", 0).doubleValue(), counter = num(q, buy ? "sellPrice1" : "buyPrice1", 0).doubleValue();
				if (product == null || counter <= 0 || (buy ? limit < counter : limit > counter))
					continue;
				fill(store, acct, o, product, counter);
			}
		}
	}

	static void fill(Store store, JsonObject acct, JsonObject o, JsonObject product, double price) {
		int lots = num(o, "count", 0).intValue();
		double unit = num(product, "unit", 1).doubleValue(), turnover = price * lots * unit, surplus = 0;
		boolean open = "0".equals(str(o, "offsetFlag")), buy = "0".equals(str(o, "businessWay"));
		boolean longSide = open == buy;
		String count = longSide ? "currentLongCount" : "currentShortCount", avg = longSide ? "longPositionAvgPrice" : "shortPositionAvgPrice";
		JsonObject pos = position(store, acct, str(o, "productCode"));
		int have = num(pos, count, 0).intValue();
		double avgPrice = num(pos, avg, 0).doubleValue(), deposit = num(pos, "deposit", 0).doubleValue();
		double fee = turnover * num(product, open ? "brokerageOpen" : "brokerageClose", 0).doubleValue();
		if (open) {
			pos.addProperty(count, String.valueOf(have + lots));
			pos.addProperty(avg, fmt((avgPrice * have + price * lots) / (have + lots)));
			pos.addProperty("deposit", round(deposit + turnover * num(product, longSide ? "depositLong" : "depositShort", 0).doubleValue()));
		} else {
			String frozen = buy ? "buyFrozenCount" : "saleFrozenCount";
			surplus = (longSide ? price - avgPrice : avgPrice - price) * unit * lots;
			pos.addProperty(count, String.valueOf(have - lots));
			pos.addProperty(frozen, String.valueOf(num(pos, frozen, 0).intValue() - lots));
			pos.addProperty("deposit", have == lots ? 0 : round(deposit * (have - lots) / have));
		}
		acct.addProperty("currentMoney", round(num(acct, "currentMoney", 0).doubleValue() + surplus - fee));
		o.addProperty("status", "5");
		o.addProperty("finishCount", String.valueOf(lots));
		o.addProperty("remainCount", "0");
		JsonObject f = new JsonObject();
		f.addProperty("openId", str(acct, "openId"));
		f.addProperty("commissionNo", str(o, "commissionNo"));
		f.addProperty("finishNo", "F" + str(o, "commissionNo"));
		f.addProperty("productCode", str(o, "productCode"));
		f.addProperty("entrustType", "1");
		f.addProperty("businessWay", str(o, "businessWay"));
		f.addProperty("offsetFlag", str(o, "offsetFlag"));
		f.addProperty("price", fmt(price));
		f.addProperty("count", String.valueOf(lots));
		f.addProperty("money", fmt(turnover));
		f.addProperty("charge", fmt(fee));
		f.addProperty("tradeDate", today());
		f.addProperty("tradeTime", now("HH:mm:ss"));
		store.add("spdbfill", f);
	}
}
