// Part of the server stand-in: the quote socket (MINA, 38801) and the market pages' HTTP calls (favourites sync, flash news).
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.net.socket.CodecFactory;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * The quote server both sockets talk to (quotes.example and quote-server.example, port 38801): the app's 16-byte
 * header framing (its own CodecFactory) and protobuf bodies. Kinds: contract (the code-list records: en = code, chs,
 * mul = price divisor, dec) and tick {code, price, volume, time yyyyMMddHHmmss}. Everything is computed from the
 * ticks: real-time data (the day of the newest tick; previous close = last tick of an earlier day), Min1 time line,
 * cycle bars Min1..Monthly and the latest trades. A new tick is pushed (2001) to every session subscribed to its code
 * (7013), with the subscription's sequence number. Replies echo the request's header bytes and sequence number.
 * HTTP (api.quotes.example / api.market-app.example): download/save_custom_property (kind property {userid,
 * property_name, property_value}) and NewsCollection/app_flash (kind express {content, createdTime, type, isRed,
 * importance, previousValue, predictedValue, publishedValue}).
 */
public class QuoteServer {

	public static final int PORT = 38801;
	static final Charset GBK = Charset.forName("GBK");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	private static QuoteServer running;

	private volatile Store store;
	private NioSocketAcceptor acceptor;
	/** Per session: subscribed code -> sequence number of its subscription. */
	private final Map<IoSession, Map<String, Integer>> subscriptions = new ConcurrentHashMap<>();
	/** Highest tick id pushed so far (ids restart after the ticks are cleared). */
	private long lastTickId;

	/** The API tests use: contracts and ticks go into the running stand-in's store (local or remote). */
	public static Quotes quotes() {
		return new Quotes(StubServer.start().content());
	}

	static synchronized void register(Routes routes, Store store) throws java.io.IOException {
		warmUpJsse();
		registerHttp(routes, store);
		if (running == null) {
			running = new QuoteServer();
			running.bind();
		}
		running.store = store;
		running.lastTickId = maxId(store.list("tick"));
	}

	/**
	 * Under Robolectric the Conscrypt provider comes first, and SunJSSE's table of named groups (built once per JVM,
	 * on the first SSLEngine) then fails on the binary curves Conscrypt refuses, so the HTTPS stand-in could never
	 * handshake (api.quotes.example and every other https host). Building one engine with Conscrypt set aside first
	 * lets the table load from the JDK's own providers; Conscrypt is put back where it was.
	 */
	static void warmUpJsse() {
		java.security.Provider[] all = java.security.Security.getProviders();
		for (int i = 0; i < all.length; i++)
			if ("Conscrypt".equals(all[i].getName())) {
				java.security.Security.removeProvider("Conscrypt");
				try {
					javax.net.ssl.SSLContext ctx = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
					ctx.init(null, null, null);
					ctx.createSSLEngine();
				} catch (Exception | LinkageError e) {
					if (Boolean.getBoolean("stub.log"))
						System.err.println("[stub] JSSE warm-up: " + e);
				} finally {
					java.security.Security.insertProviderAt(all[i], i + 1);
				}
			}
	}

	// ---- the API

	public static class Quotes {
		private final Store store;

		Quotes(Store store) {
			this.store = store;
		}

		/** A contract of the code list (and its plate, when new); prices of its ticks are divided by mul, shown with dec decimals. */
		public Quotes addContract(String plate, String code, String name, int mul, int dec) {
			if (store.first("plate", r -> plate.equals(str(r, "type"))) == null) {
				JsonObject p = new JsonObject();
				p.addProperty("type", plate);
				p.addProperty("name", plate);
				p.addProperty("short", plate);
				store.add("plate", p);
			}
			JsonObject c = new JsonObject();
			c.addProperty("plate", plate);
			c.addProperty("chs", name);
			c.addProperty("en", code);
			c.addProperty("mul", String.valueOf(mul));
			c.addProperty("dec", String.valueOf(dec));
			c.addProperty("name_en", code.substring(code.indexOf('@') + 1));
			c.addProperty("name_zh", name);
			c.addProperty("name_zh_rhk", name);
			c.addProperty("freeorder", "");
			c.addProperty("references", "");
			c.addProperty("tradecode", code.substring(code.indexOf('@') + 1));
			c.addProperty("exchangeid", plate);
			store.add("contract", c);
			return this;
		}

		/** One trade: price in units (e.g. 380.5), volume in lots, time as yyyyMMddHHmmss. */
		public Quotes tick(String code, double price, long volume, long time) {
			JsonObject t = new JsonObject();
			t.addProperty("code", code);
			t.addProperty("price", price);
			t.addProperty("volume", volume);
			t.addProperty("time", time);
			store.add("tick", t);
			return this;
		}

		/** Drops every contract, plate and tick (the code list then is empty too). */
		public Quotes clear() {
			store.clear("tick");
			store.clear("contract");
			store.clear("plate");
			return this;
		}
	}

	// ---- socket

	private void bind() throws java.io.IOException {
		acceptor = new NioSocketAcceptor();
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CodecFactory()));
		acceptor.setReuseAddress(true);
		acceptor.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) throws Exception {
				answer(session, (MessageData) message);
			}

			@Override
			public void sessionClosed(IoSession session) {
				subscriptions.remove(session);
			}

			@Override
			public void exceptionCaught(IoSession session, Throwable cause) {
				if (Boolean.getBoolean("stub.log"))
					System.err.println("[stub] quote socket: " + cause);
			}
		});
		acceptor.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), PORT));
		ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "stub-quote-push");
			t.setDaemon(true);
			return t;
		});
		watcher.scheduleWithFixedDelay(this::pushNewTicks, 50, 50, TimeUnit.MILLISECONDS);
	}

	private void answer(IoSession session, MessageData msg) throws Exception {
		Header h = msg.getHeader();
		byte[] body = msg.getData();
		if (Boolean.getBoolean("stub.log"))
			System.err.println("[stub] quote socket " + h.getMsgId() + " seq " + h.getSeqNo());
		switch (h.getMsgId()) {
		case 7013: {
			PublishSubscribe.QuotesSubscribe req = PublishSubscribe.QuotesSubscribe.parseFrom(body);
			Map<String, Integer> mine = subscriptions.computeIfAbsent(session, s -> new ConcurrentHashMap<>());
			List<String> codes = new ArrayList<>();
			for (PublishSubscribe.QuotesSubscribe.SubscribeContract c : req.getSubContractesList()) {
				if ("DEL".equals(req.getAction()))
					mine.remove(c.getContractCode());
				else {
					mine.put(c.getContractCode(), h.getSeqNo());
					codes.add(c.getContractCode());
				}
			}
			PublishSubscribe.NewsSubscribe.Builder ack = PublishSubscribe.NewsSubscribe.newBuilder()
					.setActionBytes(ByteString.copyFrom(req.getAction(), GBK)).setStatusCode(0)
					.setErrorMsgBytes(ByteString.copyFrom("", GBK));
			send(session, h, 7013, ack.build());
			RealTimeQuoteData.RealTimeQuoteDataResponse now = realTime(codes);
			if (now.getRealDatasCount() > 0)
				send(session, h, 2001, now);
			break;
		}
		case 1001:
			send(session, h, 2001, realTime(RealTimeQuoteData.RealTimeQuoteDataRequest.parseFrom(body).getContractCodeList()));
			break;
		case 1002: {
			CycleQuoteData.CycleQuoteDataRequest req = CycleQuoteData.CycleQuoteDataRequest.parseFrom(body);
			send(session, h, 2002, cycles(req.getContractCode(), req.getCycleType(), req.getLastTime(), req.getQuoteCount()));
			break;
		}
		case 1003: {
			ContractExchangeDetail.ContractExchangeDetailRequest req = ContractExchangeDetail.ContractExchangeDetailRequest.parseFrom(body);
			send(session, h, 2003, details(req.getContractCode(), req.getDetailCount()));
			break;
		}
		case 1004:
		case 2007: {
			Min1QuoteData.Min1QuoteDataRequest req = Min1QuoteData.Min1QuoteDataRequest.parseFrom(body);
			send(session, h, 2007, min1(req.getContractCode(), req.getLastTime(), req.getQuoteCount()));
			break;
		}
		default:
			break;
		}
	}

	private static void send(IoSession session, Header req, int msgId, MessageLite body) {
		byte[] data = body.toByteArray();
		if (data.length == 0)
			return; // the app's decoder drops a frame without body
		ByteBuffer b = ByteBuffer.allocate(16 + data.length);
		b.put(req.getVersion()).put(req.getSerialType()).put(req.getMsgType()).put(req.getReserved());
		b.putInt(req.getSeqNo()).putInt(msgId).putInt(data.length).put(data);
		session.write(IoBuffer.wrap(b.array()));
	}

	/** Pushes the new real-time data of each code that got ticks since the last look. */
	private synchronized void pushNewTicks() {
		try {
			List<JsonObject> all = store.list("tick");
			long max = maxId(all);
			if (max < lastTickId)
				lastTickId = 0;
			List<String> changed = new ArrayList<>();
			for (JsonObject t : all)
				if (num(t, "id", 0).longValue() > lastTickId && !changed.contains(str(t, "code")))
					changed.add(str(t, "code"));
			lastTickId = max;
			for (String code : changed) {
				RealTimeQuoteData.RealTimeQuoteDataResponse data = realTime(List.of(code));
				for (Map.Entry<IoSession, Map<String, Integer>> e : subscriptions.entrySet()) {
					Integer seq = e.getValue().get(code);
					if (seq != null && e.getKey().isConnected())
						send(e.getKey(), new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, seq, 7013), 2001, data);
				}
			}
		} catch (RuntimeException e) {
			if (Boolean.getBoolean("stub.log"))
				System.err.println("[stub] quote push: " + e);
		}
	}

	private static long maxId(List<JsonObject> records) {
		long max = 0;
		for (JsonObject r : records)
			max = Math.max(max, num(r, "id", 0).longValue());
		return max;
	}

	// ---- what the ticks give

	private static class Tick {
		final double price;
		final long volume, time;

		Tick(JsonObject r) {
			price = num(r, "price", 0).doubleValue();
			volume = num(r, "volume", 0).longValue();
			time = num(r, "time", 0).longValue();
		}
	}

	private static class Bar {
		long cycleTime, openTime, highTime, lowTime, closeTime, volume;
		double open, high, low, close, turnover, pclose;
		boolean empty = true;

		void add(Tick t) {
			if (empty) {
				empty = false;
				open = high = low = t.price;
				openTime = highTime = lowTime = t.time;
			}
			if (t.price > high) {
				high = t.price;
				highTime = t.time;
			}
			if (t.price < low) {
				low = t.price;
				lowTime = t.time;
			}
			close = t.price;
			closeTime = t.time;
			volume += t.volume;
			turnover += t.price * t.volume;
		}
	}

	private List<Tick> ticks(String code) {
		List<Tick> out = new ArrayList<>();
		for (JsonObject r : store.find("tick", r -> code.equals(str(r, "code"))))
			out.add(new Tick(r));
		out.sort(Comparator.comparingLong(t -> t.time));
		return out;
	}

	private JsonObject contract(String code) {
		return store.first("contract", r -> code.equals(str(r, "en")));
	}

	private int mul(String code) {
		return num(contract(code), "mul", 1).intValue();
	}

	private static long day(long time) {
		return time / 1000000;
	}

	/** Ticks grouped into bars by the cycle's start time (ascending); each bar's pclose is the close before it. */
	static List<Bar> bars(List<Tick> ticks, String cycle) {
		Map<Long, Bar> bars = new LinkedHashMap<>();
		for (Tick t : ticks) {
			long start = cycleStart(t.time, cycle);
			bars.computeIfAbsent(start, s -> {
				Bar b = new Bar();
				b.cycleTime = s;
				return b;
			}).add(t);
		}
		List<Bar> out = new ArrayList<>(bars.values());
		for (int i = 0; i < out.size(); i++)
			out.get(i).pclose = i == 0 ? out.get(i).open : out.get(i - 1).close;
		return out;
	}

	/** Start of the cycle a time falls in: MinN / HourN from the hour / day start, Daily, Weekly (Monday), Monthly. */
	static long cycleStart(long time, String cycle) {
		LocalDateTime t = LocalDateTime.parse(Long.toString(time), TIME).withSecond(0);
		Matcher m = Pattern.compile("(Min|Hour)(\\d+)").matcher(cycle);
		if (m.matches()) {
			int n = Integer.parseInt(m.group(2));
			t = "Min".equals(m.group(1)) ? t.withMinute(t.getMinute() / n * n) : t.withMinute(0).withHour(t.getHour() / n * n);
		} else {
			t = t.toLocalDate().atStartOfDay();
			if ("Weekly".equals(cycle))
				t = t.with(DayOfWeek.MONDAY);
			else if ("Monthly".equals(cycle))
				t = t.withDayOfMonth(1);
		}
		return Long.parseLong(t.format(TIME));
	}

	RealTimeQuoteData.RealTimeQuoteDataResponse realTime(List<String> codes) {
		RealTimeQuoteData.RealTimeQuoteDataResponse.Builder out = RealTimeQuoteData.RealTimeQuoteDataResponse.newBuilder();
		for (String code : codes) {
			List<Tick> ticks = ticks(code);
			if (ticks.isEmpty())
				continue;
			long today = day(ticks.get(ticks.size() - 1).time);
			Bar day = new Bar(), before = null;
			for (Tick t : ticks)
				if (day(t.time) == today)
					day.add(t);
				else
					(before == null ? before = new Bar() : before).add(t);
			int mul = mul(code);
			String name = str(contract(code), "chs");
			out.addRealDatas(RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder().setContractCode(code)
					.setChsNameBytes(ByteString.copyFrom(name == null ? code : name, GBK))
					.setLatestPrice(scale(day.close, mul)).setLatestTime(day.closeTime)
					.setOpeningPrice(scale(day.open, mul)).setOpeningTime(day.openTime)
					.setHighestPrice(scale(day.high, mul)).setHighestTime(day.highTime)
					.setLowestPrice(scale(day.low, mul)).setLowestTime(day.lowTime)
					.setPclosingPrice(scale(before == null ? day.open : before.close, mul))
					.setPclosingTime(before == null ? 0 : before.closeTime)
					.setPsettlementPrice(scale(before == null ? day.open : before.close, mul)));
		}
		return out.build();
	}

	/** The time line of the newest tick's day (one point per minute, newest first), the count newest points when count > 0. */
	Min1QuoteData.Min1QuoteDataResponse min1(String code, long lastTime, int count) {
		List<Tick> ticks = ticks(code);
		Min1QuoteData.Min1QuoteDataResponse.Builder out = Min1QuoteData.Min1QuoteDataResponse.newBuilder();
		if (ticks.isEmpty())
			return out.build();
		long today = day(ticks.get(ticks.size() - 1).time);
		List<Tick> day = new ArrayList<>();
		Tick pclose = null;
		for (Tick t : ticks)
			if (day(t.time) == today)
				day.add(t);
			else
				pclose = t;
		int mul = mul(code);
		List<Bar> bars = bars(day, "Min1");
		for (int i = bars.size() - 1, n = 0; i >= 0 && (count <= 0 || n < count); i--) {
			Bar b = bars.get(i);
			if (lastTime > 0 && b.cycleTime >= lastTime)
				continue;
			out.addMin1Datas(Min1QuoteData.Min1QuoteDataResponse.Min1Data.newBuilder().setLatestPrice(scale(b.close, mul))
					.setLatestTime(b.cycleTime).setHighestPrice(scale(b.high, mul)).setHighestTime(b.highTime)
					.setLowestPrice(scale(b.low, mul)).setLowestTime(b.lowTime)
					.setPclosingPrice(scale(pclose == null ? day.get(0).price : pclose.price, mul))
					.setPclosingTime(pclose == null ? 0 : pclose.time));
			n++;
		}
		return out.build();
	}

	/** Bars of the cycle, newest first; before lastTime when it is > 0; the count newest when count > 0. */
	CycleQuoteData.CycleQuoteDataResponse cycles(String code, String cycle, long lastTime, int count) {
		List<Bar> bars = bars(ticks(code), cycle);
		int mul = mul(code);
		CycleQuoteData.CycleQuoteDataResponse.Builder out = CycleQuoteData.CycleQuoteDataResponse.newBuilder().setContractCode(code)
				.setCycleType(cycle).setMul(mul).setDec(num(contract(code), "dec", 0).intValue());
		for (int i = bars.size() - 1, n = 0; i >= 0 && (count <= 0 || n < count); i--) {
			Bar b = bars.get(i);
			if (lastTime > 0 && b.cycleTime >= lastTime)
				continue;
			out.addCycleDatas(CycleQuoteData.CycleQuoteDataResponse.CycleData.newBuilder().setCycleTime(b.cycleTime)
					.setOpeningPrice(scale(b.open, mul)).setOpeningTime(b.openTime).setHighestPrice(scale(b.high, mul))
					.setHighestTime(b.highTime).setLowestPrice(scale(b.low, mul)).setLowestTime(b.lowTime)
					.setLatestPrice(scale(b.close, mul)).setLatestTime(b.closeTime).setClosingPrice(scale(b.close, mul))
					.setClosingTime(b.closeTime).setPclosingPrice(scale(b.pclose, mul))
					.setAveragePrice(b.volume == 0 ? 0 : scale(b.turnover / b.volume, mul)).setCycleVolume(b.volume)
					.setCycleTurnover(Math.round(b.turnover)));
			n++;
		}
		return out.setDetaiCur(out.getCycleDatasCount()).build();
	}

	/** The count newest trades, newest first, with the day's running volume and turnover. */
	ContractExchangeDetail.ContractExchangeDetailResponse details(String code, int count) {
		List<Tick> ticks = ticks(code);
		int mul = mul(code);
		ContractExchangeDetail.ContractExchangeDetailResponse.Builder out = ContractExchangeDetail.ContractExchangeDetailResponse
				.newBuilder().setContractCode(code).setMul(mul).setDec(num(contract(code), "dec", 0).intValue());
		long totalVolume = 0;
		double totalTurnover = 0;
		List<ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail> all = new ArrayList<>();
		for (int i = 0; i < ticks.size(); i++) {
			Tick t = ticks.get(i);
			if (i > 0 && day(t.time) != day(ticks.get(i - 1).time)) {
				totalVolume = 0;
				totalTurnover = 0;
			}
			totalVolume += t.volume;
			totalTurnover += t.price * t.volume;
			all.add(ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail.newBuilder()
					.setExchnameBytes(ByteString.copyFrom(str(contract(code), "plate") == null ? "" : str(contract(code), "plate"), GBK))
					.setLatestPrice(scale(t.price, mul)).setLatestTime(t.time).setLatestVolume(t.volume)
					.setLatestTurnover(Math.round(t.price * t.volume)).setTotalVolume(totalVolume)
					.setTotalTurnover(Math.round(totalTurnover)).build());
		}
		for (int i = all.size() - 1; i >= 0 && all.size() - i <= count; i--)
			out.addExchangeDetails(all.get(i));
		return out.build();
	}

	private static long scale(double price, int mul) {
		return Math.round(price * mul);
	}

	// ---- HTTP

	private static void registerHttp(Routes routes, Store store) {
		// MarketFreeFrag: the favourites of the signed-in user (FavoriteCode_TD); FreeAddNewFrag / detail save them
		routes.add("download_custom_property", UserApi.checked(store, req -> {
			JsonObject p = property(store, req.param("userid"), req.param("property_name"));
			JsonObject data = new JsonObject();
			data.addProperty("property_value", p == null ? "" : str(p, "property_value"));
			return Routes.ok(data);
		}));
		routes.add("save_custom_property", UserApi.checked(store, req -> {
			String user = req.param("userid");
			if (user == null || user.isEmpty() || "0".equals(user))
				return Routes.error(0, "请先登录");
			synchronized (store) {
				JsonObject p = property(store, user, req.param("property_name"));
				if (p == null) {
					p = new JsonObject();
					p.addProperty("userid", user);
					p.addProperty("property_name", req.param("property_name"));
					p.addProperty("property_value", req.param("property_value"));
					store.add("property", p);
				} else {
					p.addProperty("property_value", req.param("property_value"));
				}
			}
			return Routes.ok(null);
		}));
		// MarketFreeFrag's flash-news strip: newest page, older pages, and (3001) how many are newer than startId
		routes.add("api.quotes.example", "NewsCollection/app_flash", UserApi.checked(store, req -> {
			List<JsonObject> all = store.list("express");
			long startId = req.intParam("startId", 0), latest = 0;
			String direction = "history".equals(req.param("direction")) ? "history" : "latest";
			int different = 0;
			for (JsonObject r : all) {
				long id = num(r, "id", 0).longValue();
				latest = Math.max(latest, id);
				if (startId > 0 && id > startId)
					different++;
			}
			JsonObject data = new JsonObject();
			data.addProperty("direction", direction);
			data.addProperty("latest_news_id", latest);
			data.addProperty("different_count", different);
			data.add("result_list", Store.array(Store.byId(all, startId, direction, req.intParam("pagesize", 10))));
			return Routes.ok(data);
		}));
	}

	/** The property record of a user (a live record: the HTTP handlers run beside the store). */
	private static JsonObject property(Store store, String user, String name) {
		return store.first("property", r -> String.valueOf(user).equals(str(r, "userid")) && String.valueOf(name).equals(str(r, "property_name")));
	}
}
