package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The profile's avatar from the gallery or the camera. A class of its own: the app keeps the SD card folder in a
 * static path (Constants.ROOT_PAHT), which holds the first test's storage folder for the whole JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoAvatarTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	private static JsonObject me() {
		return record("user", "mobile", MOBILE);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void aPictureFromTheGalleryOrTheCameraBecomesTheAvatar() throws Exception {
		signedIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// the app's folder on the SD card, as earlier runs left it
		new File(Environment.getExternalStorageDirectory(), "yubeigold/head").mkdirs();
		File picture = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg"));
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		profileRow(info, 0).findViewById(R.id.rl_person_item_head).performClick();
		idle(200);
		info.menuWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		assertTrue("uploaded and saved", until(() -> !store.list("upload").isEmpty() && me().get("avatar_url").getAsString().length() > 0));
		assertEquals(store.list("upload").get(0).get("img_url").getAsString(), me().get("avatar_url").getAsString());

		// the camera writes its photo where the app asked (the app's folder on the SD card)
		profileRow(info, 0).findViewById(R.id.rl_person_item_head).performClick();
		idle(200);
		info.menuWindow.getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		jpeg(new File(Environment.getExternalStorageDirectory(), "yubeigold/head/take_photo.jpg"));
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue("second upload saved", until(() -> store.list("upload").size() == 2
				&& store.list("upload").get(1).get("img_url").getAsString().equals(me().get("avatar_url").getAsString())));
	}
}
