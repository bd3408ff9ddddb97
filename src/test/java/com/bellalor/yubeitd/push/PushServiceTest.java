/*
 * Checks what PushService does at the program's start. It stores the SDK's client id in
 * PushDataManagement, gives the SDK the saved tags, and registers the device with the pushtoken
 * endpoint, plus a pushuser binding when a user is signed in. Each test calls newProcess so the
 * singletons start from scratch before start(), then polls with until because the records arrive
 * after start() returns.
 */
package com.bellalor.yubeitd.push;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static com.bellalor.yubeitd.push.PushTests.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.stubserver.Store;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PushService at the program's start: the SDK's client id and tags, the token registered with the app server. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void atStartTheDeviceAndTheSignedInUserAreRegisteredWithTheClientIdAndTheDefaultTags() {
		Store store = store("pushtoken", "pushuser");
		newProcess();
		signIn(store, 7, "tok7");
		start();
		String cid = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
		assertEquals(cid, PushDataManagement.get().getClientId());
		// With nothing saved in the settings, the three default tags are all on, in this order.
		assertArrayEquals(new String[] { "GeTuiTagSystemMessageRemind", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers" }, tagNames());
		assertTrue(until(() -> store.list("pushtoken").size() == 1 && store.list("pushuser").size() == 1));
		JsonObject device = store.list("pushtoken").get(0), user = store.list("pushuser").get(0);
		assertEquals(cid, device.get("client_id").getAsString());
		// The int id passed to signIn comes back as the string "7" in both records.
		assertEquals("7", device.get("userid").getAsString());
		assertEquals("7", user.get("userid").getAsString());
		assertEquals(cid, user.get("client_id").getAsString());
		assertEquals("tok7", user.get("access_token").getAsString());
	}

	@Test
	public void aUserSignedInElsewhereIsUnboundFromThisDevice() {
		Store store = store("pushtoken", "pushuser");
		newProcess();
		signIn(store, 8, "tok8");
		MainActivity main = start();
		assertTrue(until(() -> !store.list("pushuser").isEmpty()));
		synchronized (store) {
			// The stored user's access token is replaced, so the app's token no longer matches and
			// the next request is answered as signed in elsewhere.
			store.list("user").get(0).addProperty("access_token", "elsewhere");
		}
		// the notice count poll (every 10 s) is answered "signed in elsewhere"
		main.requestLastNews();
		// The unbinding shows up as the first pushuser record's client_id becoming empty.
		assertTrue(until(() -> "".equals(store.list("pushuser").get(0).get("client_id").getAsString())));
	}

	@Test
	public void tagsTurnedOffInTheSettingsGoToTheSdkAtTheNextStartAndASignedOutDeviceHasNoUser() {
		Store store = store("pushtoken", "pushuser");
		newProcess();
		start();
		// the settings' switches keep the tags so (SystemSetFragment: system messages off)
		PushDataManagement.get().saveTags("", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers");
		finish();
		// store() and newProcess() run again so the second start reads the tags from the saved
		// settings and not from the old singleton.
		store("pushtoken", "pushuser");
		newProcess();
		start();
		assertArrayEquals(new String[] { "", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers" }, tagNames());
		assertTrue(until(() -> store.list("pushtoken").size() == 1));
		// With no user signed in, the device is registered with an empty userid.
		assertEquals("", store.list("pushtoken").get(0).get("userid").getAsString());
		// The wait gives any pushuser request time to arrive before the test asserts that none
		// did.
		idle(500);
		assertTrue(store.list("pushuser").isEmpty());
	}

	/**
	 * Reads each Tag's private name field by reflection so tags compare as strings; a missing
	 * field turns into IllegalStateException.
	 */
	private static String[] tagNames() {
		Tag[] tags = PushDataManagement.get().getTags();
		String[] names = new String[tags.length];
		try {
			java.lang.reflect.Field f = Tag.class.getDeclaredField("name");
			f.setAccessible(true);
			for (int i = 0; i < tags.length; i++)
				names[i] = (String) f.get(tags[i]);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return names;
	}
}
