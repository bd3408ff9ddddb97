// Part of the server stand-in: serves the app's hosts on 127.0.0.1 (HTTP 80 and 90, HTTPS 443) from the records in its Store.
package com.bellalor.yubeitd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One per JVM: {@link #start()} brings it up (or returns the running one), {@link #content()} is where callers put
 * records. System properties: stub.keystore (PKCS12, password changeit, alias stub; made with keytool from the hosts
 * file when missing), stub.seed (optional JSON {kind: [records]} loaded at start), stub.log=true (one line per
 * request), jdk.net.hosts.file (the host list the certificate names). Admin route on every port:
 * POST /_stub/records/{kind} (body: one record or an array), GET /_stub/records/{kind} (GET /_stub/records/ lists
 * the kinds), DELETE /_stub/records/{kind}.
 */
public class StubServer {

	public static final int HTTP_PORT = 80, HTTPS_PORT = 443;
	/** Other http ports named by the code's host-named URLs (g31.openacct.example:90). */
	static final int[] MORE_HTTP_PORTS = { 90 };
	static final String PASSWORD = "changeit";
	/** Set while a server runs in this JVM, so a start() from another class loader (a Robolectric sandbox) joins it. */
	static final String RUNNING = "stub.server.url";

	private static StubServer instance;

	private final Store store;
	private final Routes routes = new Routes();
	private final List<HttpServer> servers = new ArrayList<>();
	private ExecutorService pool;

	private StubServer(Store store) {
		this.store = store;
	}

	public static synchronized StubServer start() {
		if (instance != null)
			return instance;
		String running = System.getProperty(RUNNING);
		if (running != null)
			return instance = new StubServer(new Store(running));
		StubServer s = new StubServer(new Store(null));
		try {
			s.serve();
		} catch (Exception e) {
			s.stop();
			throw new IllegalStateException("stub server did not start: " + e, e);
		}
		System.setProperty(RUNNING, "http://127.0.0.1:" + HTTP_PORT);
		return instance = s;
	}

	public void stop() {
		synchronized (StubServer.class) {
			if (!servers.isEmpty())
				System.clearProperty(RUNNING);
			for (HttpServer h : servers)
				h.stop(0);
			servers.clear();
			if (pool != null)
				pool.shutdownNow();
			if (instance == this)
				instance = null;
		}
	}

	/** The records every endpoint answers from: content().add("adver", Map.of("ad_position", 0, ...)). */
	public Store content() {
		return store;
	}

	private void serve() throws IOException, GeneralSecurityException {
		ContentApi.register(routes, store);
		UserApi.register(routes, store);
		TradeApi.register(routes, store);
		AccountApi.register(routes, store);
		QuoteServer.register(routes, store);
		TdTradeApi.register(routes, store);
		ChatServer.register(routes, store);
		NewsApi.register(routes, store);
		SimulatedApi.register(routes, store);
		PushApi.register(routes, store); CollectorApi.register(routes, store);
		loadSeed();
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		InetAddress loopback = InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
		serve(HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0));
		for (int port : MORE_HTTP_PORTS)
			serve(HttpServer.create(new InetSocketAddress(loopback, port), 0));
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		serve(https);
	}

	private void serve(HttpServer server) {
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
		servers.add(server);
	}

	private void loadSeed() throws IOException {
		String seed = System.getProperty("stub.seed");
		if (seed == null || seed.isEmpty())
			return;
		JsonObject all = JsonParser.parseString(Files.readString(Path.of(seed))).getAsJsonObject();
		for (String kind : all.keySet())
			for (JsonElement r : all.getAsJsonArray(kind))
				store.add(kind, r.getAsJsonObject());
	}

	private void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host"), path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		Routes.Reply reply;
		try (InputStream in = ex.getRequestBody()) {
			Routes.Request req = new Routes.Request(method, host, path, ex.getRequestURI().getRawQuery(),
					ex.getRequestHeaders().getFirst("Content-Type"), new String(in.readAllBytes(), StandardCharsets.UTF_8));
			Object out;
			if (path.startsWith("/_stub/")) {
				out = admin(req);
			} else {
				Routes.Handler h = routes.find(host, path);
				out = h != null ? h.handle(req) : "GET".equals(method) && ContentApi.isImage(path) ? ContentApi.image(req) : null;
			}
			reply = out == null ? new Routes.Reply(404, "text/plain; charset=UTF-8", "no such path: " + path)
					: out instanceof Routes.Reply ? (Routes.Reply) out
					: out instanceof JsonElement ? new Routes.Reply(200, "application/json; charset=UTF-8", out.toString())
					: new Routes.Reply(200, "text/plain; charset=UTF-8", out.toString());
		} catch (Exception e) {
			reply = new Routes.Reply(500, "text/plain; charset=UTF-8", e.toString());
		}
		if (Boolean.getBoolean("stub.log"))
			System.err.println("[stub] " + method + " " + host + ex.getRequestURI() + " -> " + reply.status);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(reply.body);
		}
	}

	private Object admin(Routes.Request req) {
		String[] parts = req.path.split("/");
		if (parts.length < 3 || !"records".equals(parts[2]))
			return null;
		String kind = parts.length > 3 ? parts[3] : "";
		switch (req.method) {
		case "POST":
			JsonElement e = JsonParser.parseString(req.body);
			if (!e.isJsonArray())
				return store.add(kind, e.getAsJsonObject());
			JsonArray added = new JsonArray();
			for (JsonElement r : e.getAsJsonArray())
				added.add(store.add(kind, r.getAsJsonObject()));
			return added;
		case "GET":
			return kind.isEmpty() ? store.kindsJson() : Store.array(store.list(kind));
		case "DELETE":
			if (kind.isEmpty())
				store.clear();
			else
				store.clear(kind);
			return Routes.ok(null);
		default:
			return null;
		}
	}

	private static SSLContext sslContext() throws IOException, GeneralSecurityException {
		Path file = Path.of(System.getProperty("stub.keystore", "target/stub-keystore.p12"));
		if (!Files.exists(file))
			makeKeyStore(file);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(file)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), null, null);
		// SunJSSE's TLS classes read EC parameters once; Robolectric's Conscrypt (first provider) rejects binary curves, so set it aside meanwhile
		java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
		if (conscrypt != null)
			java.security.Security.removeProvider("Conscrypt");
		try {
			ctx.createSSLEngine();
		} finally {
			if (conscrypt != null)
				java.security.Security.insertProviderAt(conscrypt, 1);
		}
		return ctx;
	}

	/** The same keytool call the build makes: one self-signed certificate naming every host of the hosts file. */
	static void makeKeyStore(Path file) throws IOException {
		StringBuilder san = new StringBuilder("ip:127.0.0.1");
		for (String line : Files.readAllLines(Path.of(System.getProperty("jdk.net.hosts.file", "stubs/hosts")))) {
			String[] t = line.trim().split("\\s+");
			for (int i = 1; i < t.length && !t[0].startsWith("#"); i++)
				san.append(",dns:").append(t[i]);
		}
		Files.createDirectories(file.toAbsolutePath().getParent());
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub.example",
				"-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", PASSWORD,
				"-keypass", PASSWORD).inheritIO().start();
		try {
			if (p.waitFor() != 0)
				throw new IOException("keytool failed for " + file);
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

	/** Starts the stand-in and blocks (try it by hand; -Dstub.seed=stubs/server/seed.json fills the home screen). */
	public static void main(String[] args) throws Exception {
		if (System.getProperty("stub.log") == null)
			System.setProperty("stub.log", "true");
		StubServer s = start();
		System.err.println("[stub] serving 127.0.0.1 http :" + HTTP_PORT + " :" + MORE_HTTP_PORTS[0] + ", https :" + HTTPS_PORT
				+ "; records " + s.store.kindsJson());
		Thread.currentThread().join();
	}
}
