/*
 * Tests how BaseActivity handles answers with a retcode in -299..-200 for a signed-in user,
 * through MainActivity's GET and POST request methods. A LoginEvents subscriber on the default
 * EventBus collects each LoginEvent type. The first test shows that a stale local token on start
 * leads to a type-2 event, cleared user data and a toast. The second runs a local HttpServer that
 * answers JSON whose retcode is the last path segment, or plain "OK" for paths ending in /text. It
 * probes the range edges, signed-out use, task 1101, POST and non-JSON bodies. tearDown
 * unregisters the subscriber, stops the server and finishes the activity.
 */
package com.bellalor.yubeitd.base.page;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.callback.ActivityCallback;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** BaseActivity's request paths: an answer with retcode -299..-200 to a signed-in user means signed in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class KickedOfflineTest {

	public static class LoginEvents {
		final List<Integer> types = new ArrayList<>();

		@Subscribe
		public void on(LoginEvent e) {
			types.add(e.eventType);
		}
	}

	private final LoginEvents events = new LoginEvents();
	/**
	 * Stays null unless the second test started it; tearDown then stops it with no delay.
	 */
	private HttpServer echo;

	@After
	public void tearDown() {
		// The guard covers a test that ended before register was reached; a leftover subscriber on
		// the shared default bus would collect later tests' events.
		if (EventBus.getDefault().isRegistered(events))
			EventBus.getDefault().unregister(events);
		if (echo != null)
			echo.stop(0);
		finish();
	}

	@Test
	public void aSessionSignedInElsewhereIsSignedOutLocallyAndAnnounced() {
		Store store = store();
		signIn(store, 11, "new");
		// this device still holds the token of the earlier sign-in
		GlobalData.get().cacheUserInfoToLocal("{\"id\":\"11\",\"userid\":11,\"username\":\"13800000011\",\"access_token\":\"old\"}");
		EventBus.getDefault().register(events);
		MainActivity main = start();
		// Type 2 is the event this sign-out posts, and exactly one event must arrive.
		assertTrue(until(() -> events.types.contains(2)));
		assertEquals(1, events.types.size());
		assertNull(GlobalData.get().mUserInfoBean);
		assertNull(GlobalData.get().getUserInfoFromCache());
		assertTrue(ShadowToast.showedToast("您的账号被挤下线"));
		assertTrue(main.findViewById(R.id.home_top_left_layout).isShown());
	}

	/** The range bounds, the signed-out case, the raw code-list tasks and the POST path, against a server answering the asked retcode. */
	@Test
	public void onlyRetcodesFrom299To200OfASignedInUserSignOut() throws Exception {
		Store store = store();
		MainActivity main = start();
		// Port 0 lets the system pick a free port, which is read back for base; backlog 0 uses the
		// default.
		echo = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		echo.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// For example, /r/-250 answers {"retcode":-250,"retmsg":""} and /r/text answers OK.
			byte[] body = (path.endsWith("/text") ? "OK" : "{\"retcode\":" + path.substring(path.lastIndexOf('/') + 1) + ",\"retmsg\":\"\"}")
					.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		echo.start();
		String base = "http://127.0.0.1:" + echo.getAddress().getPort() + "/r/";
		EventBus.getDefault().register(events);

		// Both bounds are inclusive: the callback gets null and the user is cleared, so signIn
		// runs again before each code.
		for (String code : new String[] { "-200", "-299" }) {
			signIn(store, 12, "t12");
			assertNull(code, get(main, base + code, 1201, false));
			assertNull(code, GlobalData.get().mUserInfoBean);
		}
		// Just outside the range, the data reaches the callback and the user stays signed in.
		for (String code : new String[] { "-199", "-300" }) {
			signIn(store, 12, "t12");
			assertNotNull(code, get(main, base + code, 1201, false));
			assertNotNull(code, GlobalData.get().mUserInfoBean);
		}
		signIn(store, 12, "t12");
		// With task 1101 the data passes through even at -250, and the user stays signed in.
		assertNotNull("code list tasks", get(main, base + "-250", 1101, false));
		assertNotNull(GlobalData.get().mUserInfoBean);
		assertNull("post", get(main, base + "-250", 1201, true));
		assertNull(GlobalData.get().mUserInfoBean);
		// After the POST has cleared the user, the same code only passes through because nobody is
		// signed in.
		assertNotNull("signed out", get(main, base + "-250", 1201, false));
		// A non-JSON body reaches the callback as null.
		assertNull("not JSON", get(main, base + "text", 1201, false));
		// Three sign-outs posted events: at -200, at -299 and on the POST.
		assertEquals(3, events.types.size());
	}

	private static Object get(MainActivity main, String url, int task, boolean post) {
		// A one-element array lets the lambda store the result; "none" marks that no answer has
		// come yet, because null is itself a possible answer.
		Object[] answer = { "none" };
		ActivityCallback callback = (taskId, data) -> answer[0] = data;
		if (post)
			main.httpClientPostRequest(url, callback, task, new RequestParams());
		else
			main.httpClientRequest(url, callback, task, new RequestParams());
		// Waits for the callback, with the url as the failure message.
		assertTrue(url, until(() -> !"none".equals(answer[0])));
		return answer[0];
	}
}
