/*
 * Drives AdvertisementFrag inside MainActivity with the NewsTests helpers. Instead of loading
 * pages, the tests take the WebViewClient the page installed and call shouldOverrideUrlLoading on
 * it directly. They then read what the page loaded next through lastUrl, where the jyjapp
 * callbacks show up as javascript: URLs. Each test starts from NewsTests.store() and start(), and
 * reaches the page through the home shortcut.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.ShowWebImageActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The in-app web page (AdvertisementFrag): the page it is asked for, its jyjapp:// callbacks, share, and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementFragTest {

	@After
	public void tearDown() {
		NewsTests.finish();
	}

	/** Home → 投资学院: a web page of the app's site in the in-app browser. */
	private static AdvertisementFrag openCollege(MainActivity main) {
		click(main, R.id.home_investment_institute);
		return find(main, AdvertisementFrag.class);
	}

	private static WebView web(AdvertisementFrag page) {
		return (WebView) page.getView().findViewById(R.id.advert_web);
	}

	/** What the page's WebViewClient does with a link the page asks to open; returns whether the app took it. */
	private static boolean open(AdvertisementFrag page, String url) {
		WebViewClient client = shadowOf(web(page)).getWebViewClient();
		boolean taken = client.shouldOverrideUrlLoading(web(page), url);
		// Idles so work the client posted has run before the caller looks at the result.
		idle(300);
		return taken;
	}

	@Test
	public void homeShortcutOpensTheWebPageAndBackCloses() {
		NewsTests.store();
		MainActivity main = NewsTests.start();
		AdvertisementFrag page = openCollege(main);
		assertNotNull(page);
		assertEquals("http://m.goldapp.example/yx/public_m/collegeZS.html", lastUrl(web(page)));
		page.getView().findViewById(R.id.text_web_close).performClick();
		idle(300);
		// Either state is accepted, as the close may still be inside its transaction when the test
		// looks.
		assertTrue(page.isRemoving() || !page.isAdded());
	}

	@Test
	public void jyjappCallbacksAnswerThePage() {
		NewsTests.store();
		MainActivity main = NewsTests.start();
		AdvertisementFrag page = openCollege(main);

		// The trailing space after the code is not copied; the call is taken and answered with
		// statusCode 1.
		assertTrue(open(page, "jyjapp://copyText/YB0001 "));
		assertEquals("YB0001", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})", lastUrl(web(page)));

		open(page, "jyjapp://appVersion");
		// Only the prefix is checked, because the version value depends on the build.
		assertTrue(lastUrl(web(page)).startsWith("javascript:jyjapp.callbackFunction('appVersion',{statusCode:1,responseInfo:{\"appVersion\":"));

		// Signing in first makes needToLogin answer with the cached user JSON instead of asking to
		// sign in.
		NewsTests.signIn();
		open(page, "jyjapp://needToLogin");
		assertEquals("javascript:jyjapp.setJYJLoginInfo(" + GlobalData.get().userInfo + ")", lastUrl(web(page)));

		// Both query values are percent-decoded: the title becomes 客服, and the url becomes the
		// page loaded when the right button is clicked.
		open(page, "jyjapp://addNavBarRightBtn/?title=%E5%AE%A2%E6%9C%8D&url=http%3A%2F%2Fm.goldapp.example%2Fservice.html");
		View right = page.getView().findViewById(R.id.layout_right);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals("客服", ((TextView) page.getView().findViewById(R.id.text_right)).getText().toString());
		right.performClick();
		assertEquals("http://m.goldapp.example/service.html", lastUrl(web(page)));

		// A PDF link is taken by the app and handed to an outside viewer as ACTION_VIEW with the
		// same address.
		assertTrue(open(page, "http://m.goldapp.example/doc/report.pdf"));
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("http://m.goldapp.example/doc/report.pdf", viewer.getDataString());
		assertTrue(!open(page, "http://m.goldapp.example/next.html")); // ordinary links stay in the page

		// a page of another site, reached by a link, asks for the login info and gets none
		shadowOf(web(page)).getWebViewClient().onPageStarted(web(page), "http://other.example/ask.html", null);
		// Once onPageStarted has reported a page of another host, requestLoginInfo does not answer
		// with setJYJLoginInfo.
		open(page, "jyjapp://requestLoginInfo");
		assertFalse(lastUrl(web(page)).startsWith("javascript:jyjapp.setJYJLoginInfo"));
	}

	@Test
	public void signedOutLoginRequestAsksToSignInAndOtherAppLinksGoToTheRouter() {
		NewsTests.store();
		// The static dialog field is cleared so a dialog left by an earlier test does not carry
		// over.
		ReflectionHelpers.setStaticField(BaseFragment.class, "blurDlg", null);
		MainActivity main = NewsTests.start();
		AdvertisementFrag page = openCollege(main);
		// Signed out, needToLogin loads nothing new into the page and shows a dialog instead.
		open(page, "jyjapp://needToLogin");
		assertEquals("http://m.goldapp.example/yx/public_m/collegeZS.html", lastUrl(web(page)));
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

		// gojyjlogin is taken and opens the login page.
		assertTrue(open(page, "jyjapp://gojyjlogin"));
		assertNotNull(find(main, LoginFragment.class));
	}

	@Test
	public void shareLinkFillsTheShareAndTheShareButtonOpensIt() {
		NewsTests.store();
		MainActivity main = NewsTests.start();
		AdvertisementFrag page = openCollege(main);
		// The button's url is itself a percent-encoded shareContent link. Its own query (title,
		// content, shareUrl, imageUrl) is decoded once more when the button is clicked and lands
		// in the page's share fields.
		open(page, "jyjapp://addNavBarRightBtn/?title=%E5%88%86%E4%BA%AB&url="
				+ "jyjapp%3A%2F%2FshareContent%2F%3Ftitle%3D%E9%87%91%E4%BB%B7%26content%3D%E5%8F%8D%E5%BC%B9%26shareUrl%3Dhttp%3A%2F%2Fm.goldapp.example%2Fs%2F1%26imageUrl%3Dhttp%3A%2F%2Fstatic.example%2Fimg%2Fs.png");
		page.getView().findViewById(R.id.layout_right).performClick();
		assertEquals("金价", ReflectionHelpers.getField(page, "shareTitle"));
		assertEquals("反弹", ReflectionHelpers.getField(page, "shareContent"));
		assertEquals("http://m.goldapp.example/s/1", ReflectionHelpers.getField(page, "shareShareUrl"));
		assertEquals("http://static.example/img/s.png", ReflectionHelpers.getField(page, "shareImageUrl"));
	}

	@Test
	public void tappedPictureOpensTheImageViewer() {
		NewsTests.store();
		MainActivity main = NewsTests.start();
		AdvertisementFrag page = openCollege(main);
		// The query string is kept: the viewer gets the full address as its imgUrl argument.
		page.showWebViewImage("http://static.example/img/chart.png?w=40&h=30");
		idle(500);
		ShowWebImageFragment viewer = find(main, ShowWebImageFragment.class);
		assertNotNull(viewer);
		assertEquals("http://static.example/img/chart.png?w=40&h=30", viewer.getArguments().getString("imgUrl"));
		assertNotNull(viewer.getView().findViewById(R.id.show_webimage_imageview));

		// ShowWebImageActivity is built on its own; a touch on its image finishes it.
		ShowWebImageActivity activity = Robolectric.buildActivity(ShowWebImageActivity.class).setup().get();
		activity.onImageTouched();
		assertTrue(activity.isFinishing());
	}
}
