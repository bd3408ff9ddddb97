// Part of the server stand-in: the records (content, users, accounts ...) that the endpoints answer from.
package com.bellalor.yubeitd.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Records by kind ("adver", "notice", "user" ...), each a JSON object; a record without "id" gets the next id of
 * its kind. A Store made with a base URL is a client of another class loader's server (its /_stub/records route).
 */
public class Store {

	static final Gson GSON = new Gson();

	private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
	private final String remote;

	Store(String remote) {
		this.remote = remote;
	}

	/** Puts a record in (a Map, a JsonObject or a JSON text) and returns the stored object. */
	public JsonObject add(String kind, Object record) {
		JsonObject o = record instanceof JsonObject ? ((JsonObject) record).deepCopy()
				: record instanceof String ? JsonParser.parseString((String) record).getAsJsonObject()
				: GSON.toJsonTree(record).getAsJsonObject();
		if (remote != null)
			return call("POST", kind, o.toString()).getAsJsonObject();
		synchronized (this) {
			List<JsonObject> list = kinds.computeIfAbsent(kind, k -> new ArrayList<>());
			if (!o.has("id")) {
				long max = 0;
				for (JsonObject r : list)
					max = Math.max(max, num(r, "id", 0).longValue());
				o.addProperty("id", max + 1);
			}
			list.add(o);
			return o;
		}
	}

	/** The records of a kind in the order they were put in (live objects; change them under lock of this store). */
	public synchronized List<JsonObject> list(String kind) {
		if (remote != null) {
			List<JsonObject> out = new ArrayList<>();
			for (JsonElement e : call("GET", kind, null).getAsJsonArray())
				out.add(e.getAsJsonObject());
			return out;
		}
		return new ArrayList<>(kinds.getOrDefault(kind, new ArrayList<>()));
	}

	public List<JsonObject> find(String kind, Predicate<JsonObject> filter) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : list(kind))
			if (filter.test(r))
				out.add(r);
		return out;
	}

	public JsonObject first(String kind, Predicate<JsonObject> filter) {
		List<JsonObject> l = find(kind, filter);
		return l.isEmpty() ? null : l.get(0);
	}

	public void clear(String kind) {
		if (remote != null)
			call("DELETE", kind, null);
		else
			synchronized (this) {
				kinds.remove(kind);
			}
	}

	public synchronized void clear() {
		if (remote != null)
			for (String k : call("GET", "", null).getAsJsonObject().keySet())
				clear(k);
		else
			kinds.clear();
	}

	synchronized JsonObject kindsJson() {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, List<JsonObject>> e : kinds.entrySet())
			o.addProperty(e.getKey(), e.getValue().size());
		return o;
	}

	private JsonElement call(String method, String kind, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(remote + "/_stub/records/" + kind).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream os = c.getOutputStream()) {
					os.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream is = c.getInputStream()) {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				is.transferTo(bo);
				return JsonParser.parseString(bo.toString(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new IllegalStateException("stub store at " + remote + ": " + e, e);
		}
	}

	// ---- helpers for the endpoints

	static String str(JsonObject o, String field) {
		JsonElement e = o == null ? null : o.get(field);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static Number num(JsonObject o, String field, Number def) {
		try {
			String s = str(o, field);
			return s == null || s.isEmpty() ? def : Double.valueOf(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** True when value is empty (no filter asked) or the record's field equals it. */
	static Predicate<JsonObject> eq(String field, String value) {
		return r -> value == null || value.isEmpty() || value.equals(str(r, field));
	}

	static Comparator<JsonObject> byNum(String field) {
		return Comparator.comparingDouble(r -> num(r, field, 0).doubleValue());
	}

	/** Page index (0 = first) of page size: the sub-list, empty past the end. */
	static List<JsonObject> page(List<JsonObject> all, int index, int size) {
		int from = Math.max(0, index) * size;
		return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int pages(int total, int size) {
		return size <= 0 ? 0 : (total + size - 1) / size;
	}

	/**
	 * Id-anchored list, newest first (as app_flash and uc/notice/list ask): no startId (0 or less) = the newest size
	 * records in either direction; "latest" = records newer than startId; "history" = records older than startId.
	 */
	static List<JsonObject> byId(List<JsonObject> all, long startId, String direction, int size) {
		List<JsonObject> sorted = new ArrayList<>(all);
		sorted.sort(byNum("id").reversed());
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : sorted) {
			long id = num(r, "id", 0).longValue();
			boolean in = startId <= 0 || ("history".equals(direction) ? id < startId : id > startId);
			if (in && out.size() < size)
				out.add(r);
		}
		return out;
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list)
			a.add(o);
		return a;
	}
}
