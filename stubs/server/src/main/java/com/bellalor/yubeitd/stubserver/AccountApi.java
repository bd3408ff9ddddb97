// Part of the server stand-in: the user centre (captcha, SMS codes, register, passwords, profile, logout, third-party
// sign-in) as a plain stand-in over the "user" records, and the user's notices, collections, push switches and versions.
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.byNum;
import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Kinds: user (see UserApi; here also email, gender, city, interested_in, time_horizon, mark, thirdId, thirdType), captcha {key, code} (handed out by getCodeUrl), sms
 * {mobile, code, verify_type} (each code sent), oauth {code, thirdId, thirdType, userName, headimg} (what the
 * provider answers for a callback code), message {title, summary, time, type, detail_link, source_id, status, news
 * [, userid]} (notices), collect {userid, viewpoint_id, title, image_url, summary, detail_link, createdTime},
 * version {number, app_type, download_url, description, app_platform, created_time}; kept: pushswitch {client_id,
 * userid, push_type, status}, upload {img_name, img_url}.
 */
class AccountApi {

	private static final Random RANDOM = new Random();

	static void register(Routes routes, Store store) {
		// graphic captcha of RegisterFirstStepFrag, RegisterFragment, FindPassWordFragment: {retcode, data{url, key}}
		routes.add("getCodeUrl", req -> {
			JsonObject c = new JsonObject();
			c.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
			c.addProperty("code", digits(4));
			store.add("captcha", c);
			JsonObject data = new JsonObject();
			data.addProperty("url", "http://" + req.host + "/captcha/" + str(c, "key") + ".png");
			data.addProperty("key", str(c, "key"));
			return Routes.ok(data);
		});
		Routes.Handler sms = req -> {
			String mobile = req.param("mobile"), key = req.param("key");
			if (key != null && store.first("captcha", r -> key.equals(str(r, "key")) && str(r, "code").equalsIgnoreCase(req.param("captcha"))) == null)
				return Routes.error(-1, "图形验证码错误");
			boolean known = userByMobile(store, mobile) != null;
			if ("0".equals(req.param("verify_type")) && known)
				return Routes.error(-1, "该手机号已注册");
			if ("3".equals(req.param("verify_type")) && !known)
				return Routes.error(-1, "该手机号未注册");
			JsonObject s = new JsonObject();
			s.addProperty("mobile", mobile);
			s.addProperty("code", digits(4));
			s.addProperty("verify_type", req.param("verify_type"));
			store.add("sms", s);
			return Routes.ok(null);
		};
		routes.add("uc/getRegSMSVcode", sms);
		routes.add("uc/getFindPwdSMSVcode", sms);
		// RegisterSecondStepFrag {username, password, verify_code, invite_code}, RegisterFragment {mobile, ...}
		routes.add("uc/register", req -> {
			String mobile = req.param("mobile") != null ? req.param("mobile") : req.param("username");
			if (!smsOk(store, mobile, req.param("verify_code")))
				return Routes.error(-1, "短信验证码错误");
			if (userByMobile(store, mobile) != null)
				return Routes.error(-1, "该手机号已注册");
			JsonObject u = newUser(store, mobile, req.param("password"));
			u.addProperty("invite_code", req.param("invite_code"));
			return Routes.ok(reply(u));
		});
		// FindPassWordFragment {mobile, password, verifyCode}; PersonTelephoneFragment {mobile, new_phone, verify_code}
		routes.add("uc/restPassword", req -> {
			String mobile = req.param("mobile"), code = req.param("verifyCode") != null ? req.param("verifyCode") : req.param("verify_code");
			JsonObject u = userByMobile(store, mobile);
			if (u == null)
				return Routes.error(-1, "该手机号未注册");
			if (!smsOk(store, mobile, code))
				return Routes.error(-1, "短信验证码错误");
			synchronized (store) {
				if (req.param("new_phone") != null)
					u.addProperty("mobile", req.param("new_phone"));
				else
					u.addProperty("password", req.param("password"));
			}
			return Routes.ok(null);
		});
		routes.add("uc/change_login_pwd", UserApi.checked(store, req -> {
			JsonObject u = userById(store, req.param("userid"));
			if (u == null || !String.valueOf(req.param("old_password")).equals(str(u, "password")))
				return Routes.error(-1, "原密码错误");
			synchronized (store) {
				u.addProperty("password", req.param("new_password"));
			}
			return Routes.ok(null);
		}));
		// PersonalInfoFragment: pUserUUID is the "id" of the user shown → {data{result_list: PersonModel}}
		routes.add("uc/user_profile", UserApi.checked(store, req -> {
			JsonObject u = store.first("user", r -> String.valueOf(req.param("pUserUUID")).equals(str(r, "id")));
			if (u == null)
				return Routes.error(-1, "用户不存在");
			JsonObject data = new JsonObject();
			data.add("result_list", reply(u));
			return Routes.ok(data);
		}));
		// one field (avatar_url|gender|city|nick_name|email|interested_in|time_horizon|mark) of user pUserUUID
		routes.add("uc/update_user_profile", UserApi.checked(store, req -> {
			JsonObject u = store.first("user", r -> String.valueOf(req.param("pUserUUID")).equals(str(r, "id")));
			if (u == null)
				return Routes.error(-1, "用户不存在");
			synchronized (store) {
				for (String k : new String[] { "avatar_url", "gender", "city", "nick_name", "email", "interested_in", "time_horizon", "mark" })
					if (req.param(k) != null)
						u.addProperty(k, req.param(k));
			}
			return Routes.ok(null);
		}));
		routes.add("AdminUser/Logout", UserApi.checked(store, req -> {
			JsonObject u = userById(store, req.param("userid"));
			if (u != null)
				synchronized (store) {
					u.remove("access_token");
				}
			return Routes.ok(null);
		}));
		routes.add("AdminUser/UpLoadImg", req -> {
			JsonObject img = new JsonObject();
			String name = "head" + (store.list("upload").size() + 1) + ".jpg";
			img.addProperty("qiniuname", name);
			img.addProperty("img_name", name);
			img.addProperty("img_url", "http://static.example/upload/" + name);
			store.add("upload", img);
			return Routes.ok(img);
		});
		// TianYaLoginFragment: the provider's callback code → {retcode, bind, data (the user, or the third-party identity)}
		routes.add("3rdPartyOauth/getUserInfo", req -> {
			JsonObject o = store.first("oauth", r -> String.valueOf(req.param("code")).equals(str(r, "code")));
			if (o == null)
				return Routes.error(-1, "授权失败");
			JsonObject u = store.first("user", r -> str(o, "thirdId").equals(str(r, "thirdId")));
			JsonObject reply = Routes.ok(u != null ? reply(login(store, u)) : o);
			reply.addProperty("bind", u != null ? "true" : "false");
			return reply;
		});
		// RelevanceNewNumberFragment: a new account bound to the third-party id, signed in
		routes.add("3rdPartyOauth/registerUser", req -> {
			String mobile = req.param("mobile");
			if (!smsOk(store, mobile, req.param("verify_code")))
				return Routes.error(-1, "短信验证码错误");
			if (userByMobile(store, mobile) != null)
				return Routes.error(-1, "该手机号已注册");
			JsonObject u = newUser(store, mobile, req.param("password"));
			bind(store, u, req);
			return Routes.ok(reply(login(store, u)));
		});
		// RelevanceOldNumberFragment: an existing account (mobile + password) bound to the third-party id, signed in
		routes.add("3rdPartyOauth/existsUser", req -> {
			JsonObject u = userByMobile(store, req.param("username"));
			if (u == null || !String.valueOf(req.param("password")).equals(str(u, "password")))
				return Routes.error(-1, "用户名或密码错误");
			bind(store, u, req);
			return Routes.ok(reply(login(store, u)));
		});
		// NewsTipsFragment: the user's notices (and those for everyone), newest first, id-anchored pages
		routes.add("uc/notice/list", UserApi.checked(store, req -> {
			String uid = req.param("userid");
			List<JsonObject> all = store.find("message", r -> str(r, "userid") == null || str(r, "userid").equals(uid));
			long start = req.intParam("start_id", 0);
			String direction = req.param("direction");
			List<JsonObject> page = Store.byId(all, start, start <= 0 ? "latest" : direction, req.intParam("page_size", 10));
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject m : page)
				out.add(notice(m));
			JsonObject reply = Routes.resultList(out);
			JsonObject pageInfo = new JsonObject();
			pageInfo.addProperty("direction", direction);
			reply.getAsJsonObject("data").add("page_info", pageInfo);
			return reply;
		}));
		// InfoListCollectFragment: the user's collected viewpoints, newest first; startId = the last viewpoint_id shown
		routes.add("NewsCollection/opinion_list", req -> {
			String uid = req.param("userid");
			long start = req.intParam("startId", 0);
			List<JsonObject> all = store.find("collect", r -> String.valueOf(uid).equals(str(r, "userid"))
					&& (start <= 0 || num(r, "viewpoint_id", 0).longValue() < start));
			all.sort(byNum("viewpoint_id").reversed());
			JsonObject reply = Routes.resultList(Store.page(all, 0, req.intParam("page_size", 10)));
			reply.getAsJsonObject("data").addProperty("direction", req.param("direction"));
			return reply;
		});
		// SystemSetFragment: the push switch of a device (client_id) and type (1 system messages, 2 team viewpoints)
		routes.add("JyjAdminUser/update_push_type", req -> {
			String client = String.valueOf(req.param("client_id")), type = req.param("push_type");
			JsonObject s = store.first("pushswitch", r -> client.equals(str(r, "client_id")) && String.valueOf(type).equals(str(r, "push_type")));
			if (s == null) {
				s = new JsonObject();
				s.addProperty("client_id", client);
				s.addProperty("push_type", type);
				s = store.add("pushswitch", s);
			}
			synchronized (store) {
				s.addProperty("userid", req.param("userid"));
				s.addProperty("status", req.param("status"));
			}
			return Routes.ok(null);
		});
		// UpdateUtil: the newest version record (highest number)
		routes.add("AppVersion/getNewestVersion", req -> {
			List<JsonObject> all = store.list("version");
			all.sort(byNum("number").reversed());
			return all.isEmpty() ? Routes.error(0, "暂无版本") : Routes.ok(all.get(0));
		});
	}

	private static String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(RANDOM.nextInt(10));
		return b.toString();
	}

	/** The code is the last one sent to that mobile. */
	private static boolean smsOk(Store store, String mobile, String code) {
		List<JsonObject> sent = store.find("sms", r -> String.valueOf(mobile).equals(str(r, "mobile")));
		return !sent.isEmpty() && str(sent.get(sent.size() - 1), "code").equals(code);
	}

	private static JsonObject userByMobile(Store store, String mobile) {
		return mobile == null ? null : store.first("user", r -> mobile.equals(str(r, "mobile")) || mobile.equals(str(r, "username")));
	}

	/** By "id" (the CRM and profile calls) or by "userid" (the app API's userid). */
	private static JsonObject userById(Store store, String id) {
		return id == null ? null : store.first("user", r -> id.equals(str(r, "id")) || id.equals(str(r, "userid")));
	}

	private static JsonObject newUser(Store store, String mobile, String password) {
		JsonObject u = new JsonObject();
		u.addProperty("username", mobile);
		u.addProperty("mobile", mobile);
		u.addProperty("password", password);
		u.addProperty("nick_name", "");
		u.addProperty("avatar_url", "");
		u.addProperty("user_type", 0);
		u.addProperty("rank", 0);
		u.addProperty("role", 0);
		u.addProperty("invited_user_type", "0");
		u.addProperty("self_invited_code", digits(6));
		u = store.add("user", u);
		synchronized (store) {
			u.addProperty("userid", num(u, "id", 0).longValue());
		}
		return u;
	}

	private static void bind(Store store, JsonObject u, Routes.Request req) {
		synchronized (store) {
			u.addProperty("thirdId", req.param("thirdId"));
			u.addProperty("thirdType", req.param("thirdType"));
		}
	}

	/** A fresh access_token, as uc/login hands out. */
	private static JsonObject login(Store store, JsonObject u) {
		synchronized (store) {
			u.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
		}
		return u;
	}

	/** The user as the app reads it: no password, id as text. */
	private static JsonObject reply(JsonObject u) {
		JsonObject d;
		synchronized (u) {
			d = u.deepCopy();
		}
		d.remove("password");
		d.addProperty("id", str(d, "id"));
		return d;
	}

	/** Every field NewsTipsBeanParse requires, with defaults. */
	private static JsonObject notice(JsonObject m) {
		JsonObject n = m.deepCopy();
		for (String k : new String[] { "type", "source_id", "detail_link", "title", "summary", "time" })
			if (str(n, k) == null)
				n.addProperty(k, "type".equals(k) ? "web" : "");
		if (str(n, "status") == null)
			n.addProperty("status", 0);
		n.addProperty("id", str(n, "id"));
		return n;
	}
}
