package com.bellalor.yubeitd.util;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch picture is scaled to the screen and cropped to the launcher view's shape (LauncherImageUtil). */
@RunWith(RobolectricTestRunner.class)
public class LauncherImageUtilTest {

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void theLaunchPictureFillsTheLauncherWithoutDistortion() {
		store("adver");
		LauncherActivity launcher = launch();
		View frame = launcher.findViewById(R.id.fl_launcher);
		assertTrue(frame.getBackground() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) frame.getBackground()).getBitmap();
		// one side is the view's, the other cropped to it (within rounding)
		assertTrue(shown.getWidth() == frame.getWidth() || shown.getHeight() == frame.getHeight()
				|| Math.abs(shown.getWidth() - frame.getWidth()) <= 1 && Math.abs(shown.getHeight() - frame.getHeight()) <= 1);
		assertEquals((double) frame.getWidth() / frame.getHeight(), (double) shown.getWidth() / shown.getHeight(), 0.02);
	}
}
