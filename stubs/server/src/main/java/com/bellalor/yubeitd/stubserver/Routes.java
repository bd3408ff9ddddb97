// Part of the server stand-in: the route table (each area registers its paths) and the reply envelopes.
package com.bellalor.yubeitd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A route is a path suffix (matched on whole segments, so "NewsCollection/index_adapp" serves every prefix the app
 * puts before it) and optionally a host; the longest matching suffix wins, a host-bound route before a free one.
 */
public class Routes {

	public interface Handler {
		/** Returns a JsonElement (200 JSON), a String (200 text), a Reply, or null (404). */
		Object handle(Request req) throws Exception;
	}

	public static class Request {
		public final String method, host, path, body;
		public final Map<String, String> params = new LinkedHashMap<>();

		Request(String method, String host, String path, String query, String contentType, String body) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
			parseForm(query);
			if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))
				parseForm(body);
		}

		private void parseForm(String s) {
			if (s == null || s.isEmpty())
				return;
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(decode(k), decode(v));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}

		/** The "data" form field of the new APIs (trade, CRM, IM, stats), parsed; {} when absent. */
		public JsonObject data() {
			String d = params.get("data");
			return d == null || d.isEmpty() ? new JsonObject() : JsonParser.parseString(d).getAsJsonObject();
		}

		/** data.body of the new APIs; {} when absent. */
		public JsonObject dataBody() {
			JsonElement b = data().get("body");
			return b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
		}
	}

	public static class Reply {
		final int status;
		final String type;
		final byte[] body;

		public Reply(int status, String type, String body) {
			this.status = status;
			this.type = type;
			this.body = body.getBytes(StandardCharsets.UTF_8);
		}

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static class Route {
		final String host, suffix;
		final Handler handler;

		Route(String host, String suffix, Handler handler) {
			this.host = host;
			this.suffix = suffix.startsWith("/") ? suffix.substring(1) : suffix;
			this.handler = handler;
		}

		boolean matches(String h, String path) {
			return (host == null || host.equalsIgnoreCase(h)) && (path.equals("/" + suffix) || path.endsWith("/" + suffix));
		}
	}

	private final List<Route> routes = new ArrayList<>();

	public synchronized void add(String suffix, Handler handler) {
		routes.add(new Route(null, suffix, handler));
	}

	public synchronized void add(String host, String suffix, Handler handler) {
		routes.add(new Route(host, suffix, handler));
	}

	synchronized Handler find(String host, String path) {
		Route best = null;
		for (Route r : routes)
			if (r.matches(host, path) && (best == null || r.suffix.length() > best.suffix.length()
					|| r.suffix.length() == best.suffix.length() && best.host == null && r.host != null))
				best = r;
		return best == null ? null : best.handler;
	}

	// ---- envelopes

	/** Legacy app API: {retcode:1, retmsg:"success"} plus data when given. */
	public static JsonObject ok(JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("retcode", 1);
		o.addProperty("retmsg", "success");
		if (data != null)
			o.add("data", data);
		return o;
	}

	public static JsonObject error(int retcode, String retmsg) {
		JsonObject o = new JsonObject();
		o.addProperty("retcode", retcode);
		o.addProperty("retmsg", retmsg);
		return o;
	}

	/** New APIs: {info:{success, errors, warnings}, body}; a failure carries its code and message as a warning (the app shows warnings). */
	public static JsonObject info(JsonElement body) {
		return info(true, null, null, body);
	}

	public static JsonObject fail(String code, String text) {
		return info(false, code, text, null);
	}

	private static JsonObject info(boolean success, String code, String text, JsonElement body) {
		JsonObject info = new JsonObject();
		info.addProperty("success", success);
		JsonArray warnings = new JsonArray();
		if (text != null) {
			JsonObject w = new JsonObject();
			w.addProperty("code", code);
			w.addProperty("text", text);
			warnings.add(w);
		}
		info.add("errors", new JsonArray());
		info.add("warnings", warnings);
		JsonObject o = new JsonObject();
		o.add("info", info);
		if (body != null)
			o.add("body", body);
		return o;
	}

	/** Legacy list reply: {retcode, retmsg, data:{result_list}}. */
	public static JsonObject resultList(List<JsonObject> list) {
		JsonObject data = new JsonObject();
		data.add("result_list", Store.array(list));
		return ok(data);
	}
}
