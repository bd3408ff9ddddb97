// Part of the server stand-in: the push token registration of the app server (PushService), a plain stand-in.
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonObject;

/**
 * Kinds (kept): pushtoken {client_id, userid, device_token} one per device (add_token_client), pushuser {userid,
 * client_id, access_token} one per user (addUserClientId; a logout sends an empty client_id, which unbinds the user).
 */
class PushApi {

	static void register(Routes routes, Store store) {
		routes.add("api.tradeapp.example", "AdminUser/add_token_client", req -> {
			String client = req.param("client_id");
			if (client == null || client.isEmpty())
				return Routes.error(-1, "client_id为空");
			put(store, "pushtoken", "client_id", client, req, "userid", "device_token");
			return Routes.ok(null);
		});
		routes.add("api.tradeapp.example", "api_v20/AdminUser/addUserClientId", UserApi.checked(store, req -> {
			String user = req.param("userid");
			if (user == null || user.isEmpty())
				return Routes.error(-1, "userid为空");
			put(store, "pushuser", "userid", user, req, "client_id", "access_token");
			return Routes.ok(null);
		}));
	}

	/** The record of kind whose key field is value, created when missing, with the given request params set. */
	private static void put(Store store, String kind, String key, String value, Routes.Request req, String... fields) {
		synchronized (store) {
			JsonObject r = store.first(kind, o -> value.equals(str(o, key)));
			if (r == null) {
				r = new JsonObject();
				r.addProperty(key, value);
				r = store.add(kind, r);
			}
			for (String f : fields)
				r.addProperty(f, req.param(f) == null ? "" : req.param(f));
			r.addProperty("time", System.currentTimeMillis());
		}
	}
}
