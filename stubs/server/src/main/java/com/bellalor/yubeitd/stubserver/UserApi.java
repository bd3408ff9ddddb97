// Part of the server stand-in: sign-in (a plain stand-in over the "user" records) and the signed-in-elsewhere check.
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Kind user {username, password, mobile, nick_name, avatar_url, user_type, rank, role, invited_user_type,
 * self_invited_code[, userid]}; a login hands out a fresh access_token, so a token given out before is stale.
 */
class UserApi {

	static final int KICKED = -201;

	static void register(Routes routes, Store store) {
		// LoginFragment (api.tradeservice), RegisterFragment / RegisterSecondStepFrag (api.service): {username, password, channel}
		routes.add("uc/login", req -> {
			String name = req.param("username"), pwd = req.param("password");
			JsonObject user = store.first("user", r -> name != null && pwd != null && pwd.equals(str(r, "password"))
					&& (name.equals(str(r, "username")) || name.equals(str(r, "mobile"))));
			if (user == null)
				return Routes.error(-1, "用户名或密码错误");
			JsonObject data;
			synchronized (store) {
				if (!user.has("userid"))
					user.addProperty("userid", num(user, "id", 0).longValue());
				user.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
				data = user.deepCopy();
			}
			data.remove("password");
			data.addProperty("id", str(data, "id"));
			return Routes.ok(data);
		});
	}

	/**
	 * Wraps an app-API handler: a request whose userid is a known user but whose access_token is not that user's
	 * current one (the account signed in again elsewhere) answers retcode -201 (the app's -299..-200 range).
	 */
	static Routes.Handler checked(Store store, Routes.Handler handler) {
		return req -> {
			String uid = req.param("userid"), token = req.param("access_token");
			if (uid != null && !uid.isEmpty() && !"0".equals(uid) && token != null && !token.isEmpty()) {
				JsonObject user = store.first("user", r -> uid.equals(str(r, "userid")));
				String current = str(user, "access_token");
				if (current != null && !current.equals(token))
					return Routes.error(KICKED, "您的账号已在其他设备登录，请重新登录");
			}
			return handler.handle(req);
		};
	}
}
