/*
 * Checks how BaseFragment.clickAdverToPage routes link strings when called on
 * BaseFragment.mRootFrag after MainActivity starts against the stub store. open() counts the
 * activity's fragments before the call and idles 400 ms. It returns the top fragment only when the
 * count grew, so null means no page was pushed. In those cases the tests look at toasts, dialogs,
 * started intents, tab indexes or AppConstant and GlobalService fields. Results depend on state
 * set between calls: GlobalData's live info, the user signed in through signIn, and
 * CrmDataManagement's default service and follow-up adviser. tearDown finishes the activity after
 * each test.
 */
package com.bellalor.yubeitd.base.page;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.account.page.RegisterFirstStepFrag;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.bean.LiveInfoBean;
import com.bellalor.yubeitd.crm.bean.CrmCustomerServiceUserData;
import com.bellalor.yubeitd.crm.bean.CrmResponseGetFollowupCRMUserBody;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.PersonalInfoFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The deep-link router BaseFragment.clickAdverToPage, from the home page as banners, notices and pushes use it. */
@RunWith(RobolectricTestRunner.class)
public class ClickAdverToPageTest {

	/**
	 * Set by each test's start() and read by open() and the assertions.
	 */
	private MainActivity main;

	@After
	public void tearDown() {
		finish();
	}

	private Fragment open(String link) {
		// A page that replaced another in place would not grow the count and would read as null.
		int before = main.getSupportFragmentManager().getFragments().size();
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, link);
		idle(400);
		return main.getSupportFragmentManager().getFragments().size() > before ? top(main) : null;
	}

	private String url(Fragment f) {
		// AdvertisementFrag carries the target web address in its "article_url" argument.
		return ((AdvertisementFrag) f).getArguments().getString("article_url");
	}

	@Test
	public void linksOpenTheirPagesOverTheHomePage() {
		store();
		main = start();
		assertTrue(open("jyjapp://gojyjlogin") instanceof LoginFragment);
		assertTrue(open("jyjapp://gojyjregister") instanceof RegisterFirstStepFrag);
		Fragment detail = open("jyjapp://gojyjmarket?code=Au(T+D)");
		assertTrue(detail instanceof ForeExchgeDetailFragment);
		// A market code link reaches the detail page as "foreEx" with the "SGE@" prefix added,
		// e.g. Au(T+D) becomes SGE@Au(T+D).
		assertEquals("SGE@Au(T+D)", detail.getArguments().getString("foreEx"));
		// This fixed EA link maps to a fixed page address that ends in an empty eaType.
		assertEquals("http://www.trade-site.example/yx/EA/historical_order.html?eaType=", url(open("jyjapp://goEAClosePosition")));
		assertEquals("http://m.goldapp.example/x.html", url(open("jyjapp://openNewWebView?url=http://m.goldapp.example/x.html")));
		// Plain http links open in the in-app web page as well.
		assertEquals("http://m.goldapp.example/y.html", url(open("http://m.goldapp.example/y.html")));
		// An unknown jyjapp link pushes nothing.
		assertSame(null, open("jyjapp://nosuchpage"));
		// the QQ market page goes to the browser
		assertSame(null, open("http://sj.qq.com/myapp/detail.htm?apkName=x"));
		// The market page address leaves the app through an ACTION_VIEW intent carrying the same
		// address as data.
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=x", browser.getDataString());
	}

	@Test
	public void liveCloseAndSignInLinksFollowTheState() {
		Store store = store("live");
		main = start();
		// live video: not known yet -> a hint; known -> its mobile page with the app's tags
		assertSame(null, open("jyjapp://gojyjlivevideo"));
		// This first open relies on GlobalData holding no live info yet.
		assertEquals("后台数据获取中，请稍等片刻~", ShadowToast.getTextOfLatestToast());
		LiveInfoBean live = new LiveInfoBean();
		live.setMobileUrl("http://m.goldapp.example/live/room1");
		GlobalData.get().setLiveInfo(live);
		// The mobile URL gains agentCode, advertCode and channelCode query parameters, with the
		// last one taken from JiaoYiJieApplication.mAppChannel.
		assertEquals("http://m.goldapp.example/live/room1?agentCode=YBHJ&advertCode=YDZBS&channelCode=" + JiaoYiJieApplication.mAppChannel,
				url(open("jyjapp://gojyjlivevideo")));
		// close: back from the page opened
		Fragment page = top(main);
		// Called directly rather than through open(), because close removes a page and the
		// fragment count shrinks instead of growing.
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://close");
		idle(400);
		assertTrue(!page.isAdded());

		// signed in: no sign-in or register page, the user centre opens
		signIn(store, 7, "tok7");
		// Once signed in, the login and register links only show a toast and push nothing.
		assertSame(null, open("jyjapp://gojyjlogin"));
		assertEquals("您已登录，请先退出当前账号", ShadowToast.getTextOfLatestToast());
		assertSame(null, open("jyjapp://gojyjregister"));
		assertTrue(open("jyjapp://gojyjusercenter") instanceof PersonalInfoFragment);
	}

	@Test
	public void theUserCentreLinkAsksASignedOutUserToSignIn() {
		store();
		main = start();
		assertSame(null, open("jyjapp://gojyjusercenter"));
		// Signed out, the user-centre link asks in a dialog, and confirming it leads to the login
		// page.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		idle(400);
		assertTrue(top(main) instanceof LoginFragment);
	}

	@Test
	public void customerServiceLinkOpensTheAdviserTheVisitorRoomOrQq() {
		Store store = store();
		main = start();
		// signed out: the default customer service's visitor room
		CrmCustomerServiceUserData service = new CrmCustomerServiceUserData();
		service.setId("900");
		CrmDataManagement.get().setDefaultCustomerServiceUserData(service);
		Fragment visitor = open("jyjapp://gomycustomerservice");
		assertTrue(visitor instanceof ChatRoomFragment);
		// Role 2 marks the visitor room; the adviser's private room below has role 0.
		assertEquals(2, visitor.getArguments().getInt("role"));
		// signed in with an adviser: the private room
		signIn(store, 8, "tok8");
		// An adviser counts as present when the follow-up body's userId is non-empty; the empty
		// userId further down falls through to the external app route, which here only shows a
		// toast.
		CrmDataManagement.get().setFollowupCRMUserBody(new Gson().fromJson("{\"userId\":\"901\"}", CrmResponseGetFollowupCRMUserBody.class));
		Fragment adviser = open("jyjapp://gomycustomerservice");
		assertTrue(adviser instanceof ChatRoomFragment);
		assertEquals(0, adviser.getArguments().getInt("role"));
		// signed in without an adviser: QQ, which is not installed here
		CrmDataManagement.get().setFollowupCRMUserBody(new Gson().fromJson("{\"userId\":\"\"}", CrmResponseGetFollowupCRMUserBody.class));
		assertSame(null, open("jyjapp://gomycustomerservice"));
		assertEquals("请先安装QQ!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tradeAndEaLinksSwitchTabs() {
		Store store = store("tdexchange");
		store.add("tdexchange", rec("code", "spdb", "name", "浦发银行"));
		signIn(store, 9, "tok9");
		// signIn runs before start(), so the activity opens already signed in.
		main = start();
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://goEATakePosition");
		idle(500);
		// Tab indexes used here: 0 is home, 2 is the EA link's tab and 3 is the trade tab.
		assertEquals(2, tabs.getCurrentTab());

		for (String link : new String[] { "jyjapp://gojyjopenaccount", "jyjapp://goJYJRealTrading", "jyjapp://goJYJSimulateTrading" }) {
			// Each link starts from tab 0 with the simulated flag cleared, so the flag values and
			// the switch to tab 3 come from that link alone.
			main.switchToTab(0);
			idle(300);
			AppConstant.isToSimulatedTrade = false;
			BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, link);
			// The flags are set during the call itself, while the tab switch happens only after
			// idling.
			assertEquals(link, link.endsWith("SimulateTrading"), AppConstant.isToSimulatedTrade);
			assertTrue(link, AppConstant.isToRealTrade);
			idle(500);
			assertEquals(link, 3, tabs.getCurrentTab());
		}

		// follow an order: the code without its exchange and the price are handed to the trade tab, switched to 50 ms later
		main.switchToTab(0);
		idle(300);
		AppConstant.isFollowOrder = false;
		// The exchange prefix before '@' is stripped, so SGE@Au(T+D) becomes Au(T+D), and the
		// tradingPrice 380.5 is parsed as the price.
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://followTradingOrder?code=SGE@Au(T+D)&tradingPrice=380.5");
		assertEquals("Au(T+D)", GlobalService.get().getFollowOrderCode());
		assertEquals(380.5, GlobalService.get().getFollowOrderPrice(), 0);
		assertTrue(AppConstant.isFollowOrder);
		// Still on tab 0 right after the call because the switch is deferred; idle(500) lets it
		// run.
		assertEquals(0, tabs.getCurrentTab());
		idle(500);
		assertEquals(3, tabs.getCurrentTab());
	}
}
