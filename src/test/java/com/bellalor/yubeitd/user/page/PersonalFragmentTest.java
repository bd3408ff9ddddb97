/*
 * Drives the personal centre inside a running MainActivity. Each test opens the mine tab, clicks a
 * menu row or the head image, and polls with until for the page or stored record that the click
 * should produce. The plan and college rows must open AdvertisementFrag. The share row must credit
 * share points once the share listener reports success. The head image must pass through the
 * camera and the crop screen and end up with a drawable. Rows are picked by position, so
 * reordering the menu shifts these indexes.
 */
package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.ClipImageActivity;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** The personal centre's menu: plan and college pages, invite and share, the cover photo. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

	@Before
	public void setUp() {
		store();
		// Integral records are cleared here, so the share test's wait can only be met by a record
		// written during that test.
		store.clear("integral");
	}

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void myPlanAndTheCollegeOpenTheirWebPages() {
		JsonObject me = signedIn();
		MainActivity main = start();
		MineFragment mine = mineTab(main);
		row(mine, 0).findViewById(R.id.personal_item_plan).performClick();
		assertTrue(until(() -> shown(main, AdvertisementFrag.class) != null));
		// The plan URL is built from the signed-in record's userid field, while the share test
		// credits points to its id field.
		assertEquals("http://web.goldapp.example/weixin/trade/plan/myPlanOrder?userId=" + me.get("userid").getAsString(),
				shown(main, AdvertisementFrag.class).getArguments().getString("article_url"));
		main.goBack();
		// Waiting for the web page to close and the mine tab to return matters: otherwise the next
		// until could pass on the plan page that is still showing.
		assertTrue(until(() -> shown(main, AdvertisementFrag.class) == null && shown(main, MineFragment.class) != null));
		row(mine, 7).performClick();
		assertTrue(until(() -> shown(main, AdvertisementFrag.class) != null));
	}

	@Test
	public void sharingTheAppEarnsTheSharePoints() throws Exception {
		JsonObject me = signedIn();
		MainActivity main = start();
		row(mineTab(main), 9).performClick();
		assertTrue(until(() -> shown(main, PersonalShareFragment.class) != null));
		PersonalShareFragment share = shown(main, PersonalShareFragment.class);
		click(share, R.id.rl_share_wechat);
		// the share SDK reports the platform's answer to the listener the page gave it
		Field f = PersonalShareFragment.class.getDeclaredField("umShareListener");
		// The listener is a private field, so reflection is needed; calling onResult directly
		// takes the place of the platform's own reply.
		f.setAccessible(true);
		((UMShareListener) f.get(share)).onResult(SHARE_MEDIA.WEIXIN);

		assertTrue(until(() -> record("integral", "businessCode", "integeral_share") != null));
		assertEquals(me.get("id").getAsString(), record("integral", "businessCode", "integeral_share").get("userId").getAsString());
		// After crediting the points, the share page is expected to close.
		assertTrue(until(() -> shown(main, PersonalShareFragment.class) == null));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void aCoverPhotoIsTakenAndCropped() throws Exception {
		// Storage is marked mounted so that the app uses the external storage directory, which is
		// where the photo is written below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = start();
		MineFragment mine = mineTab(main);
		PersonalFragment.iv_personal_head.performClick();
		// This idle lets the popup menu appear before its take-photo button is looked up.
		idle(200);
		mine.menuWindow.getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The camera result carries null data, so the JPEG must already exist at TMP_PATH when the
		// result arrives. The crop result is later compared with this path.
		File photo = jpeg(new File(Environment.getExternalStorageDirectory(), PersonalFragment.TMP_PATH));
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		idle(200);

		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
		// The crop screen is built from the very intent the app started, and it must return the
		// same file path under crop_image.
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
		clip.findViewById(R.id.clip_image_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		assertEquals(photo.getPath(), shadowOf(clip).getResultIntent().getStringExtra("crop_image"));
		assertNotNull(PersonalFragment.iv_personal_head.getDrawable());
	}
}
