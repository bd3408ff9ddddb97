/*
 * Builds the personal ("page_mine") tab: a ListView whose header is a PersonalHeadView for the
 * logged-in user and whose ten fixed rows come from the parallel ivid_day and name arrays through
 * the inner PersonalAdapter. Rows read login, CRM, chat and integral state from shared singletons
 * on every getView, so a refresh means changing that state and then calling notifyDataSetChanged;
 * EventBus subscribers and a broadcast receiver do this when login, chat, authority or integral
 * events arrive. Tapping the header image starts a camera or album pick, then a crop screen, and
 * the result replaces the header picture. Row taps push other fragments over this one in
 * R.id.realtabcontent and keep it on the back stack.
 */
package com.bellalor.yubeitd.user.page;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.ClipImageActivity;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.InfoListCollectFragment;
import com.bellalor.yubeitd.activity.fragment.NewsTipsFragment;
import com.bellalor.yubeitd.activity.fragment.SystemSetFragment;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.LastNewsBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.PersonalHeadView;
import com.bellalor.yubeitd.common.view.SelectPicPopupWindow;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatDeleteLastItemEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRequestOffLineCountSuccessEvent;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.events.RedTipsEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserAppAuthorityEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.ShareUtil;
import com.bellalor.yubeitd.util.UpLoadUtil;
import com.bellalor.yubeitd.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy; mRootFrag, set in
 * onCreateView, is the fragment hidden whenever another page is pushed, so onCreateView must run
 * before any navigation method.
 */
public class PersonalFragment extends BaseFragment {

	private RelativeLayout rl_person;
	private ListView lv_presonal;
	public PersonalHeadView headView;
	private PersonalAdapter mAdapter;
	/**
	 * True only when onCreateView logged a page start, so onDestroyView ends the "page_mine"
	 * record only if one was opened.
	 */
	private boolean mPageStartRecorded;

	/**
	 * Static so that setBackground can reach the header image without an instance; it holds the
	 * image view of the most recently built header.
	 */
	public static ImageView iv_personal_head;
	SelectPicPopupWindow menuWindow;

	/**
	 * Request codes for onActivityResult: PHOTO_GRAPH and PHOTO_ALBUM come back from the camera
	 * and the picker, and PHOTO_CROP is handed to the crop screen.
	 */
	private static final int PHOTO_GRAPH = 1;// 拍照
	private static final int PHOTO_CROP = 2;// crop
	private static final int PHOTO_ALBUM = 3;// 从相册中选择
	/**
	 * File name under the external storage root where the camera writes its shot; initView,
	 * setBackground and the PHOTO_GRAPH result read the same file, spelled there as
	 * "/clip_temp.jpg".
	 */
	public static final String TMP_PATH = "clip_temp.jpg";
	protected String invitedCode;
	private String invitedCodeUrl = "http://web.goldapp.example/UserCenter/invite_register/";

	Uri imageUriAlbum = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/jiaoyijie/album/background.jpg"));
	Uri imageUriGraph = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/jiaoyijie/graph/background.jpg"));
	/**
	 * One map per row with keys "image" (a drawable id, 0 for rows without an icon) and "name";
	 * filled in onCreate and shared with the adapter.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private int[] ivid = null;

	/**
	 * Index i here matches adapter position i; entries 0, 3 and 6 are 0 because those positions
	 * use their own layouts and never read the icon.
	 */
	private int[] ivid_day = new int[] { 0,
			R.drawable.personal_integral_sign_icon,
			R.drawable.personal_integral_stores_icon, 0,
			R.drawable.custom_service_day, R.drawable.trading_circle_day, 0,
			R.drawable.investment_institute_icon, R.drawable.system_set_day,
			R.drawable.personal_invited_code };

	/**
	 * Must have the same length as ivid_day, since onCreate indexes both with one counter; the
	 * adapter overrides the text shown at position 4 and swaps the whole row at position 5
	 * depending on CRM data.
	 */
	private String[] name = new String[] { "", "签到", "积分", "", "我的客户",
			"邀请码", "", "投资学院", "系统设置", "推荐给好友" };
	private Map<String, Object> map = null;
	private String shareTitle = "示例财富";
	private String shareContent = "交易发现价值";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Builds the ten row maps once per fragment instance; for example i = 1 yields image
		// personal_integral_sign_icon with name 签到.
		ivid = ivid_day;
		for (int i = 0; i < ivid.length; i++) {
			map = new HashMap<String, Object>();
			map.put("image", ivid[i]);
			map.put("name", name[i]);
			list.add(map);
		}
		// Paired with the unregister in onDestroy; the @Subscribe methods below are only called
		// while this registration is active.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pairs page start and end with visibility, since this fragment is hidden rather than
		// removed while other pages are pushed over it.
		if (hidden) {
			StatisticsService.get().onPageEnd("page_mine");
		} else {
			StatisticsService.get().onPageStart("page_mine");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so that navigation code can hide this fragment when it adds another page.
		mRootFrag = this;
		// When the flag is set, the page start is skipped and the flag is consumed, so the next
		// creation records normally; mPageStartRecorded tells onDestroyView whether an end is
		// owed.
		if (!AppConstant.clickTradeButNotLogin) {
			StatisticsService.get().onPageStart("page_mine");
			mPageStartRecorded = true;
		} else {
			AppConstant.clickTradeButNotLogin = false;
			mPageStartRecorded = false;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {

		rl_person = (RelativeLayout) view.findViewById(R.id.rl_person);

		// The header is created from the current global user bean, which is null while logged out.
		headView = new PersonalHeadView(mOwnActivity,
				GlobalData.get().mUserInfoBean);
		headView.setuserInfoToView(GlobalData.get().mUserInfoBean);
		// Stored in the static field so setBackground and the crop result in onActivityResult can
		// update the picture.
		iv_personal_head = (ImageView) headView
				.findViewById(R.id.iv_person_head);

		iv_personal_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// 设置背景图片

		iv_personal_head.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new popup is built on each tap; itemsOnClick dismisses it and starts either
				// the camera or the picker.
				menuWindow = new SelectPicPopupWindow(getActivity(),
						itemsOnClick);

				menuWindow.showAtLocation(rl_person, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				menuWindow.setExplainVisible(View.VISIBLE, "更改封面背景");
			}
		});
		lv_presonal = (ListView) view.findViewById(R.id.lv_personal);
		// The header is added before setAdapter; positions passed to getView count only adapter
		// rows, so position 0 is the first map in list, not the header.
		lv_presonal.addHeaderView(headView);
		mAdapter = new PersonalAdapter(list, GlobalData.get()
				.getmLastNewsBean(), mOwnActivity);
		lv_presonal.setAdapter(mAdapter);
		// Registered on mOwnActivity here and unregistered on the same activity in onDestroy.
		registerBoradcastReceiver();

		// Shows a previously captured or cropped picture left on external storage, if that file
		// exists.
		if (new File(Environment.getExternalStorageDirectory().getPath()
				+ "/clip_temp.jpg").exists()) {
			iv_personal_head.setImageBitmap(BitmapFactory
					.decodeFile(Environment.getExternalStorageDirectory()
							.getPath() + "/clip_temp.jpg"));
		}

		// Sets the rank badge from the current login and authority data, then asks for integral
		// data whose response redraws row 2 through handleTradeIntegralEvent.
		setUserRank();
		// 请求交易积分数据
		requestTradeIntegral();
	}

	@Override
	public int getViewId() {
		return R.layout.jyj_personal;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Task 1040 is what the PERSON_HEAD_CALLBACK broadcast passes, with a non-null empty
		// string, so that broadcast rebuilds the header from the global user bean; null data is
		// acted on only for the logout task, ending the dialog requestExitLogin showed.
		if (null != data) {
			// 头像更新
			if (taskId == 1040) {
				headView.setuserInfoToView(GlobalData.get().mUserInfoBean);
			}
		} else {
			// 退出登录请求结束
			if (taskId == Constants.USER_LOGOUT_TASK) {
				((BaseActivity) getActivity()).hideProgressDialog();
			}
		}
	}

	/**
	 * Push pattern used throughout: add the new page to realtabcontent, hide mRootFrag, record a
	 * back stack entry so Back returns here, and commitAllowingStateLoss so the commit goes
	 * through even after the activity saved its state.
	 */
	public void toLoginFragment() {
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		LoginFragment loginFragment = new LoginFragment();
		transaction.add(R.id.realtabcontent, loginFragment);
		transaction.hide(mRootFrag);
		transaction.show(loginFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Same push pattern as toLoginFragment, with RegisterFragment as the new page.
	 */
	public void toRegisterFragment() {
		mOwnActivity.getSupportFragmentManager().beginTransaction();

		FragmentTransaction transaction1 = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		RegisterFragment registerFragment = new RegisterFragment();
		transaction1.add(R.id.realtabcontent, registerFragment);

		transaction1.hide(mRootFrag);
		transaction1.show(registerFragment);
		transaction1.addToBackStack(null);
		transaction1.commitAllowingStateLoss();
	}

	/**
	 * Opens the current user's own profile when logged in; with no user bean it falls back to the
	 * login page.
	 */
	public void toPersonInfoFragment() {
		if (null != GlobalData.get().mUserInfoBean) {
			FragmentTransaction transaction = mOwnActivity
					.getSupportFragmentManager().beginTransaction();
			PersonalInfoFragment frag0 = new PersonalInfoFragment();
			frag0.setIsMe("yes");
			frag0.setLastPage("rootpage");
			frag0.setUser_id(String.valueOf(GlobalData.get().mUserInfoBean
					.getId()));
			transaction.add(R.id.realtabcontent, frag0);
			transaction.hide(mRootFrag);
			transaction.show(frag0);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		} else {
			toLoginFragment();
		}
	}

	/**
	 * 注册一个广播
	 */
	public void registerBoradcastReceiver() {
		// Three custom actions, each handled by mBroadcastReceiver below.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("Day_Night_Mode_Changed");
		myIntentFilter.addAction("PERSON_HEAD_CALLBACK");
		myIntentFilter.addAction("CHAT_MSG_TASK_PERSON");

		mOwnActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Maps each action to a refresh: PERSON_HEAD_CALLBACK rebuilds the header through onUpdateUI,
	 * and CHAT_MSG_TASK_PERSON hands the latest news bean to the adapter and redraws the rows.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 提取Intent中的数据
			String action = intent.getAction();

			// 做相应的处理
			if (action.equals("Day_Night_Mode_Changed")) {
				onUpdateUI(1038, "");
			}

			else if (action.equals("PERSON_HEAD_CALLBACK")) {
				onUpdateUI(1040, "");
			} else if (action.equals("CHAT_MSG_TASK_PERSON")) {
				// replaceAll ignores a null bean, so when no news is cached the adapter keeps its
				// previous bean and only the redraw below takes effect.
				if (GlobalData.get().getmLastNewsBean() != null) {
					mAdapter.replaceAll(
							list,
							GlobalData.get().getmLastNewsBean());
				} else {
					mAdapter.replaceAll(
							list,
							null);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Handles the two buttons of the picture popup; the popup is dismissed first, whichever view
	 * was tapped.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {

			case R.id.btn_take_photo:
				// 跳转相机
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera writes the full picture to TMP_PATH on external storage instead of
				// returning a thumbnail; the PHOTO_GRAPH result then crops that same file.
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								PersonalFragment.TMP_PATH)));
				startActivityForResult(intent, PHOTO_GRAPH);
				break;
			case R.id.btn_pick_photo:
				// 跳转相册
				try {
					Intent it = new Intent(Intent.ACTION_GET_CONTENT, null);

					it.setType("image/*");
					startActivityForResult(it, PHOTO_ALBUM);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					try {
						Intent it = new Intent(Intent.ACTION_PICK, null);
						it.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(it, PHOTO_ALBUM);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the page record only if onCreateView started one, keeping starts and ends balanced.
		if (mPageStartRecorded) {
			StatisticsService.get().onPageEnd("page_mine");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver and EventBus registrations made in initView and onCreate end here; after
		// this no broadcast or event reaches mAdapter or headView.
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		EventBus.getDefault().unregister(this);
	}

	// 头部小红点
	@Subscribe
	public void onRedTipsEvent(RedTipsEvent event) {
		// Events can arrive before initView has created the adapter, hence the null check; the
		// redraw rebuilds every row with the latest news bean.
		if (mAdapter != null) {
			mAdapter.replaceAll(list, GlobalData.get()
					.getmLastNewsBean());
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the logout request with the user's id and access token, so a logged-in user bean is
	 * required; the progress dialog shown here is hidden when onUpdateUI receives USER_LOGOUT_TASK
	 * with null data.
	 */
	private void requestExitLogin() {
		((BaseActivity) getActivity()).showProgressDialog();

		RequestParams params = getCommonParams();
		params.add("userid",
				String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		params.add("access_token",
				GlobalData.get().mUserInfoBean.getAccess_token());
		httpRequest("https://api.tradeapp.example/trade_api_v20/AdminUser/Logout", Constants.USER_LOGOUT_TASK, params);
	}

	/**
	 * 获取交易积分
	 */
	private void requestTradeIntegral() {
		// Nothing is posted while logged out; the matching ResponseEvent is handled by
		// handleTradeIntegralEvent.
		if (GlobalData.get().mUserInfoBean != null) {
			TradeIntegralEvent.RequestEvent event = new TradeIntegralEvent.RequestEvent();
			event.setUserId(GlobalData.get().mUserInfoBean.getId());
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * Asks for confirmation before logout: cancel only closes the dialog, confirm sends
	 * requestExitLogin and then closes it.
	 */
	private void sureExit() {
		final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity,
				R.style.blurdialog);
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(mOwnActivity);
		simpleDilaogView.setTitle("提醒");
		simpleDilaogView.setMsg("确定要退出吗?");
		simpleDilaogView.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				blurDlg.dismiss();
			}
		});
		simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestExitLogin();
				blurDlg.dismiss();
			}
		});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PHOTO_GRAPH:// 拍照
				// The camera output is already at this path, written there through EXTRA_OUTPUT
				// when the capture was started.
				startCropImageActivity(Environment
						.getExternalStorageDirectory() + "/clip_temp.jpg");
				break;

			case PHOTO_CROP:// 取得裁剪后的图片
				// The crop screen returns the path of the cropped file in the crop_image extra;
				// the bitmap is decoded from disk and shown in the header.
				String path = data.getStringExtra("crop_image");
				Bitmap photo = BitmapFactory.decodeFile(path);
				iv_personal_head.setImageBitmap(photo);
				break;

			case PHOTO_ALBUM:// 从相册中选择
				// The picked content Uri is turned into a file path first, because the crop screen
				// takes a path rather than a Uri.
				String albumpath = getFilePath(data.getData());
				startCropImageActivity(albumpath);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Static entry point that reloads the header image from the saved file; it needs initView to
	 * have set iv_personal_head first.
	 */
	public static void setBackground() {
		if (new File(Environment.getExternalStorageDirectory().getPath()
				+ "/clip_temp.jpg").exists()) {
			iv_personal_head.setImageBitmap(BitmapFactory
					.decodeFile(Environment.getExternalStorageDirectory()
							.getPath() + "/clip_temp.jpg"));
		}
	}

	/**
	 * 打开截图界面
	 */
	private void startCropImageActivity(String path) {
		// Passes PHOTO_CROP as the request code, the value onActivityResult matches for the
		// cropped result.
		ClipImageActivity.startActivity(mOwnActivity, path, PHOTO_CROP);
	}

	/**
	 * 根据Uri获取图片文件路径
	 */
	public String getFilePath(Uri mUri) {
		// file: Uris already carry the path; any other scheme, such as content:, goes through the
		// media store query, and a FileNotFoundException from that path yields null.
		String imagePath = null;
		try {
			if (mUri.getScheme().equals("file")) {
				imagePath = mUri.getPath();
			} else {
				imagePath = getFilePathByUri(mUri);
			}
		} catch (FileNotFoundException e) {
			imagePath = null;
		}
		return imagePath;
	}

	private String getFilePathByUri(Uri mUri) throws FileNotFoundException {
		String imgPath = null;
		// Asks the resolver for the media DATA column, which holds a file path for media store
		// images.
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		ContentResolver mContentResolver = mOwnActivity.getContentResolver();
		Cursor c = mContentResolver.query(mUri, filePathColumn, null, null,
				null);
		if (c != null) {
			int columnIndex = c.getColumnIndexOrThrow(filePathColumn[0]);
			// Uses the first row's path when present; an empty cursor or a null value falls back
			// to UpLoadUtil, as does a null cursor below.
			if (c.moveToFirst() && c.getString(columnIndex) != null) {
				imgPath = c.getString(columnIndex);
			} else {
				imgPath = UpLoadUtil.getImageAbsolutePath(mOwnActivity, mUri);
			}
			// The cursor is closed in both branches of the non-null case.
			c.close();

		} else {
			imgPath = UpLoadUtil.getImageAbsolutePath(mOwnActivity, mUri);
		}

		return imgPath;
	}

	/**
	 * 设置等级身份认证图标的显示
	 */
	private void setUserRank() {
		// Three outcomes: logged in with authority show equal to "1" gives rank 1 shown; logged in
		// otherwise gives rank 0 shown; logged out gives rank 0 hidden.
		if (GlobalData.get().mUserInfoBean != null) {
			if (TranscationAccountManeger
					.getInstance()
					.getmSupremacyAuthority() != null
					&& "1".equals(TranscationAccountManeger
					.getInstance()
					.getmSupremacyAuthority()
					.getShow())) {
				headView.setUserRank(1, true);
			} else {
				headView.setUserRank(0, true);
			}
		} else {
			headView.setUserRank(0, false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event) {
		// 0: 登录成功, 1: 退出登录成功
		if (event.eventType == 0) {
			// Type 0 is a login: the header, rank badge, latest news and integral are all
			// refreshed for the new user.
			headView.setuserInfoToView(GlobalData.get().mUserInfoBean);
			setUserRank();

			((MainActivity) getActivity()).requestLastNews();
			requestTradeIntegral();
		} else {
			// Only type 1 clears the stored user and its caches, but every non-zero type falls
			// through to clearing cookies and resetting the header, rows and rank badge.
			if (event.eventType == 1) {
				((MainActivity) getActivity()).setTabHostVisible(true);
				tips("退出登录成功");
				GlobalData.get().mUserInfoBean = null;
				// 删除所有下一个页面需要用到的缓存
				GlobalData.get().cleanUserInfoCache();
				GlobalData.get().userInfo = "";

			}

			Utils.removeAllCookie(getActivity());

			headView.setuserInfoToView(null);

			headView.setClickable(true);
			// replaceAll returns early on a null bean, so the redraw alone hides the message
			// badge: getView shows it only while mUserInfoBean is set, and a type 1 event has just
			// cleared it.
			mAdapter.replaceAll(list, null);
			mAdapter.notifyDataSetChanged();
			headView.setUserRank(0, false);
		}
	}

	/**
	 * Opens the share sheet with a registration link carrying the current invite code; it is
	 * attached only to the invite button, which is built only when that code is non-empty.
	 */
	class ShareOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ShareUtil
					.get()
					.show(getActivity(),
							"【示例财富】黄金TD智投助手",
							"会投资、爱投资，黄金投资者聚集地",
							"http://www.goldapp.example/user/toReg.html?icode="
									+ CrmDataManagement
											.get()
											.getInviteCodeBody()
											.getInviteCode()
									+ "&ccode=INVITE_APP", "");

		}

	}

	/**
	 * Draws the ten rows. It inflates a fresh view on every getView call instead of reusing
	 * convertView, so each notifyDataSetChanged rebuilds the rows from the current global state.
	 */
	class PersonalAdapter extends BaseAdapter {
		private List<Map<String, Object>> mList;
		private LayoutInflater mInflater;
		private Context mContext;
		private LastNewsBean mLastNews;

		public PersonalAdapter(List<Map<String, Object>> list,
							   LastNewsBean lastNewsBean, Context context) {
			mList = list;
			mContext = context;
			mLastNews = lastNewsBean;
			mInflater = LayoutInflater.from(mContext);
		}

		/**
		 * Replaces the list and the news bean only when both the current list and the new bean are
		 * non-null; otherwise the adapter keeps what it had.
		 */
		public void replaceAll(List<Map<String, Object>> list, LastNewsBean bean) {
			if (mList == null || bean == null) {
				return;
			}

			mList = list;
			mLastNews = bean;
		}

		@Override
		public int getCount() {
			// Ten rows, one per map built in onCreate.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			View view;

			// Positions 3 and 6 are separator rows in the main background colour; they still get
			// the shared click listener below, but no case handles them.
			if (position == 3 || position == 6) {
				view = mInflater.inflate(R.layout.personal_item1, null);
				RelativeLayout rl_personal_item1 = (RelativeLayout) view
						.findViewById(R.id.rl_personal_item1);
				rl_personal_item1
						.setBackgroundColor(mOwnActivity.getResources().getColor(
								R.color.background_main));

			} else if (position == 0) {
				// Position 0 is a composite row with three tappable areas, plan, collect and
				// messages; each needs a logged-in user, otherwise tipsLogin is shown.
				view = mInflater.inflate(R.layout.personal_item3, null);
				RelativeLayout personal_item_plan = (RelativeLayout) view
						.findViewById(R.id.personal_item_plan);
				personal_item_plan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != GlobalData.get().mUserInfoBean) {
							FragmentTransaction transaction = mOwnActivity
									.getSupportFragmentManager()
									.beginTransaction();
							AdvertisementFrag fragPlan = new AdvertisementFrag();
							Bundle bundle2 = new Bundle();
							// The plan page opens as an AdvertisementFrag, with the user's id
							// appended to the article_url argument.
							bundle2.putString("article_url", "http://web.goldapp.example/weixin/trade/plan/myPlanOrder?userId="
									+ GlobalData.get().mUserInfoBean
									.getUserid());
							fragPlan.setArguments(bundle2);
							transaction.add(R.id.realtabcontent, fragPlan);
							transaction.hide(mRootFrag);
							transaction.show(fragPlan);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						} else {
							tipsLogin(mRootFrag);
						}
					}
				});
				RelativeLayout personal_item_collect = (RelativeLayout) view
						.findViewById(R.id.personal_item_collect);
				personal_item_collect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != GlobalData.get().mUserInfoBean) {
							FragmentTransaction transaction = mOwnActivity
									.getSupportFragmentManager()
									.beginTransaction();
							InfoListCollectFragment fragCollect = new InfoListCollectFragment();
							transaction.add(R.id.realtabcontent, fragCollect);
							transaction.hide(mRootFrag);
							transaction.show(fragCollect);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						} else {
							tipsLogin(mRootFrag);
						}
					}
				});

				final ImageView btn_personal_item_red_tip = (ImageView) view
						.findViewById(R.id.btn_personal_item_red_tip);
				RelativeLayout personal_item_message = (RelativeLayout) view
						.findViewById(R.id.personal_item_message);

				// The badge shows only if news data exists, its total_count is at least 1 and a
				// user is logged in; for example total_count 2 while logged out gives GONE.
				if (null != mLastNews) {
					if (null != mLastNews.getData()) {
						if (mLastNews.getData().getTotal_count() >= 1) {
							if (GlobalData.get().mUserInfoBean != null) {
								btn_personal_item_red_tip
										.setVisibility(View.VISIBLE);
							} else {
								btn_personal_item_red_tip
										.setVisibility(View.GONE);
							}

						} else {
							btn_personal_item_red_tip.setVisibility(View.GONE);
						}
					} else {
						btn_personal_item_red_tip.setVisibility(View.GONE);
					}
				} else {
					btn_personal_item_red_tip.setVisibility(View.GONE);
				}

				personal_item_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != GlobalData.get().mUserInfoBean) {
							StatisticsService.get().onEvent("click_mine_message");
							// Opening the messages page clears the activity's red-tip flags and
							// zeroes total_count locally, so the badge stays hidden when the rows
							// redraw.
							mOwnActivity.setNeedRequestLastNews(false);
							if (mOwnActivity.isRedTipShowed()) {
								mOwnActivity.setRedTipShowed(false);
								mOwnActivity.setMTipViewsShow(new boolean[]{false, false, false, false, false});
							}
							FragmentTransaction transaction = mOwnActivity
									.getSupportFragmentManager()
									.beginTransaction();

							if (mLastNews != null
									&& mLastNews.getData() != null
									&& mLastNews.getData()
									.getTotal_count() >= 1) {
								btn_personal_item_red_tip.setVisibility(View.GONE);
								mLastNews.getData().setTotal_count(0);
							}
							NewsTipsFragment frag4 = new NewsTipsFragment();
							transaction.add(R.id.realtabcontent, frag4);
							transaction.hide(mRootFrag);
							transaction.show(frag4);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						} else {
							tipsLogin(mRootFrag);
						}
					}
				});

			}  else if (position == 1 || position == 2) {
				// 积分签到
				view = mInflater.inflate(R.layout.personal_interal_item, null);
				// Integral rows get a fixed 49dp height converted to pixels, since they are
				// inflated without a parent.
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 49f)));
				ImageView personalIntegralImage = (ImageView) view
						.findViewById(R.id.personal_integral_item_image);
				TextView personalIntegrakText = (TextView) view
						.findViewById(R.id.personal_integral_item_text);
				TextView personalIntegrakValue = (TextView) view
						.findViewById(R.id.personal_integral_item_value);
				TextView personalIntegrakRightText = (TextView) view
						.findViewById(R.id.personal_integral_item_right_text);
				personalIntegrakText
						.setText((String) (mList.get(position).get("name")));
				personalIntegralImage
						.setImageResource(((Integer) (mList.get(position)
								.get("image"))));
				if (1 == position) {
					personalIntegrakRightText.setText("领积分抽黄金");
					personalIntegrakValue.setVisibility(View.GONE);
				} else if (2 == position) {
					// The value shows only when logged in, as "(n)" from the cached integral body
					// or "(0)" when none has arrived; for example integral 150 becomes "(150)".
					if (GlobalData.get().mUserInfoBean != null) {
						personalIntegrakValue.setVisibility(View.VISIBLE);
						if (TranscationDataManeger.getInstance()
								.getmIntegralBody() != null) {
							personalIntegrakValue.setText(String.format(
									"(%s)",
									TranscationDataManeger.getInstance()
											.getmIntegralBody().getInfo()
											.getIntegral()));
						} else {
							personalIntegrakValue.setText(String.format("(%s)",
									0));
						}

					} else {
						personalIntegrakValue.setVisibility(View.GONE);
					}
					personalIntegrakRightText.setText("兑换黄金饰品");
				}
			} else {
				// Positions 4, 5, 7, 8 and 9 start from personal_item; the icon is hidden for all
				// of them.
				view = mInflater.inflate(R.layout.personal_item, null);
				ImageView iv_person_item = (ImageView) view
						.findViewById(R.id.iv_personal_item);
				TextView tv_person_item = (TextView) view
						.findViewById(R.id.tv_personal_item);
				final Button btn_person_red_tip = (Button) view
						.findViewById(R.id.btn_personal_red_tip);
				iv_person_item.setVisibility(View.GONE);
				if (position == 4) {
					if (GlobalData.get().mUserInfoBean != null) {
						// A non-empty position in the invite-code body marks a user who has
						// customers; such users see 我的客户 here, everyone else 我的客服.
						if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
							tv_person_item.setText("我的客户");
						} else {
							tv_person_item.setText("我的客服");
						}
					} else {
						tv_person_item.setText("我的客服");
					}

				} else {
					tv_person_item.setText((String) (mList.get(position)
							.get("name")));
				}
				// Position 5 swaps in a different view: the invite layout with a share button when
				// the user has a position and a non-empty invite code, otherwise personal_item2.
				if (position == 5) {
					if (GlobalData.get().mUserInfoBean != null) {
						if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
							invitedCode = CrmDataManagement.get()
									.getInviteCodeBody().getInviteCode();
							if (Utils.notEmpty(invitedCode)) {
								view = mInflater.inflate(
										R.layout.person_invited_code, null);
								TextView tv_personal_invited_code = (TextView) view
										.findViewById(R.id.tv_personal_invited_code);
								Button invitedButton = (Button) view
										.findViewById(R.id.btn_personal_invited_code);
								tv_personal_invited_code.setText("("
										+ invitedCode + ")");
								tv_personal_invited_code
										.setVisibility(View.VISIBLE);
								invitedButton.setVisibility(View.VISIBLE);

								invitedButton
										.setOnClickListener(new ShareOnclickListener());
							} else {
								view = mInflater.inflate(R.layout.personal_item2,
										null);
							}
						} else {
							view = mInflater.inflate(R.layout.personal_item2, null);
						}
					} else {
						view = mInflater.inflate(R.layout.personal_item2, null);
					}
				}
				if (position == 4) {

					// Unread count for position 4: with a follow-up CRM user, the count stored for
					// that user's id; without one, the total offline count, but only for users
					// with a position; in every other case 0.
					if (ChatDataManagement.get().getAllOffLineCount() > 0) {
						int count = 0;
						if (CrmDataManagement.get().getFollowupCRMUserBody() != null) {
							if (ChatDataManagement
									.get()
									.getOffLineCountMap()
									.get(CrmDataManagement.get()
											.getFollowupCRMUserBody().getUserId()) != null) {
								count = ChatDataManagement
										.get()
										.getOffLineCountMap()
										.get(CrmDataManagement
												.get()
												.getFollowupCRMUserBody()
												.getUserId());
							}

						} else {
							if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
								count = ChatDataManagement.get().getAllOffLineCount();
							}
						}

						// A zero count hides the badge; when count is above 99 the badge shows
						// ".." instead of a number, so for example a count of 120 gives "..".
						if (count != 0) {
							btn_person_red_tip.setVisibility(View.VISIBLE);
							// 如果总的离线消息大于99，只显示 ..
							btn_person_red_tip
									.setText(count > 99 ? ".." : ""
											+ ChatDataManagement.get()
											.getAllOffLineCount());
						} else {
							btn_person_red_tip.setVisibility(View.GONE);
						}
					} else {
						btn_person_red_tip.setVisibility(View.GONE);
					}
				} else {
					btn_person_red_tip.setVisibility(View.GONE);

				}
			}
			// The listener is set on whichever view was finally built, so the replacement view at
			// position 5 gets it too; positions without a case do nothing when tapped.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					switch (position) {
						case 1:
							// The sign-in and shop rows need login; both open in-app web pages
							// through clickAdverToPage.
							if (GlobalData.get().mUserInfoBean != null) {
								clickAdverToPage(
										mRootFrag,
										"http://m.goldapp.example/yx/pointsmall/SignIn.html");
							} else {
								tipsLogin(mRootFrag);
							}
							break;
						case 2:
							if (GlobalData.get().mUserInfoBean != null) {
								clickAdverToPage(
										mRootFrag,
										"http://m.goldapp.example/yx/pointsmall/productList.html");

							} else {
								tipsLogin(mRootFrag);
							}
							break;

						case 4:
							if (GlobalData.get().mUserInfoBean != null) {
								// Users with a position open their customer list; others chat with
								// their follow-up CRM user when it has an id, or else open the
								// external chat app, whose package is checked as installed first.
								if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
									// 进入我的用户界面
									MyUsersFragment frag0 = new MyUsersFragment();
									transaction.add(R.id.realtabcontent, frag0);
									transaction.hide(mRootFrag);
									transaction.show(frag0);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
								} else {
									StatisticsService.get().onEvent("click_me_myCustomerService ");
									if (CrmDataManagement.get().getFollowupCRMUserBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getFollowupCRMUserBody().getUserId())) {
										String otherId = CrmDataManagement.get()
												.getFollowupCRMUserBody().getUserId();
										// The chat room is marked open in ChatDataManagement
										// before the fragment is shown, and role 0 is passed as
										// its argument.
										ChatDataManagement.get().openChatRoom(otherId);
										ChatRoomFragment chatFrag = new ChatRoomFragment();
										Bundle bundle = new Bundle();
										bundle.putInt(
												"role",
												0);
										chatFrag.setArguments(bundle);
										transaction
												.add(R.id.realtabcontent, chatFrag);
										transaction.hide(mRootFrag);
										transaction.show(chatFrag);
										transaction.addToBackStack(null);
										transaction.commitAllowingStateLoss();
									} else {
										if (AppUtils.get().isAvilible(mOwnActivity, "com.tencent.mobileqq")) {
											String url = "mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1&src_type=web&web_src=oicqzone.com";
											AppUtils.get().openOtherAppPage(getContext(), url);
										} else {
											PersonalFragment.this.tips("请先安装QQ!");
										}
									}
								}
							} else {
								// Logged-out users go straight to the external chat app, with the
								// same install check.
								if (AppUtils.get().isAvilible(mOwnActivity, "com.tencent.mobileqq")) {
									String url = "mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1&src_type=web&web_src=oicqzone.com";
									AppUtils.get().openOtherAppPage(getContext(), url);
								} else {
									PersonalFragment.this.tips("请先安装QQ!");
								}
							}
							break;
						// The college, settings and share rows need no login.
						case 7:
							StatisticsService.get().onEvent("click_mine_college");
							clickAdverToPage(
									mRootFrag,
									"http://m.goldapp.example/yx/public_m/collegeZS.html");
							break;
						case 8:
							SystemSetFragment frag6 = new SystemSetFragment();
							transaction.add(R.id.realtabcontent, frag6);
							transaction.hide(mRootFrag);
							transaction.show(frag6);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
							break;
						case 9:
							StatisticsService.get().onEvent("click_mine_recommendation");
							PersonalShareFragment fragShare = new PersonalShareFragment();
							transaction.add(R.id.realtabcontent, fragShare);
							transaction.hide(mRootFrag);
							transaction.show(fragShare);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
							break;

						default:
							break;
					}
				}
			});

			return view;
		}
	}

	/**
	 * 聊天监听事件
	 *
	 * @param event
	 *            event.type == 2 为添加新聊天纪录 event.type == 3 为获取历史聊天纪录
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatEvent(ChatEvent event) {
		// Type 2 is a new message: the other party is whichever of sender or receiver is not the
		// current chat user, and rows redraw only if that party is not the open chat, so a message
		// in the open room leaves the badge as it was.
		if (2 == event.getType()) {
			String otherId = "";
			if (ChatDataManagement.get().getUserId().equals(event.getBody().getReceiveUserId())) {
				otherId = event.getBody().getSendUserId();
			} else {
				otherId = event.getBody().getReceiveUserId();
			}
			if (mAdapter != null && !otherId.equals(ChatDataManagement.get().getOtherId())) {
				mAdapter.notifyDataSetChanged();
			}
		} else if (3 == event.getType() && mAdapter != null) {
			// History loaded: redraw so the offline counts on row 4 refresh.
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 聊天删除消息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleDeleteChatRoomEvent(ChatDeleteLastItemEvent event) {
		// Deleting a chat can change offline counts, so the rows are redrawn once the adapter
		// exists.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleRequestChatOffLineCountSuccessEvent(ChatRequestOffLineCountSuccessEvent event) {
		// Redraws the rows once fresh offline counts have been stored.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取app部分最高的权限
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleUserAppAuthorityEvent(TransUserAppAuthorityEvent.ResponseEvent responseEvent) {
		// Applies the same rank rule as setUserRank, without the login check, on every successful
		// authority response.
		if (responseEvent.isSuccess()) {
			if (TranscationAccountManeger.getInstance()
					.getmSupremacyAuthority() != null
					&& "1".equals(TranscationAccountManeger
					.getInstance()
					.getmSupremacyAuthority()
					.getShow())) {
				headView.setUserRank(1, true);
			} else {
				headView.setUserRank(0, true);
			}

		}

	}

	/**
	 * 获取交易积分的反馈事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleTradeIntegralEvent(
			com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralEvent.ResponseEvent event) {
		// Only successful responses redraw; row 2 then reads the new integral from
		// TranscationDataManeger.
		if (event.isSuccess()) {
			mAdapter.notifyDataSetChanged();
		}
	}

}
