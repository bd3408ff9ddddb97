/*
 * Shows a user profile as an eleven-row list, loads it from the server, lets the owner edit fields
 * or replace the head image, and offers logout. initView starts the profile query (task 1037);
 * onUpdateUI parses the result through setValues into the shared value array, and
 * PersonalInfoAdapter renders that same array. Edits come back in two ways: child fragments send
 * broadcasts that mBroadcastReceiver writes into value, while the gender and city dialogs call
 * requestUpdatePersonInfo (task 1036) directly. A new head image goes from the picker popup
 * through onActivityResult and startPhotoZoom to MyThread, whose upload result comes back through
 * mHandler as task 1032 and becomes an avatar_url update. setIsMe, setUser_id and setLastPage must
 * be called before onCreate, which already branches on isMe.
 */
package com.bellalor.yubeitd.user.page;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ChangeUserMarkFragment;
import com.bellalor.yubeitd.activity.fragment.JYJModifyPwd;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.PersonBean;
import com.bellalor.yubeitd.bean.PersonModel;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.bean.UploadHeadImgBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.PersonInfoParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.parse.UploadHeadImgParser;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.RadioButtonTwoView;
import com.bellalor.yubeitd.common.view.SelectPicPopupWindow;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.common.view.SimpleEditDilaogView;
import com.bellalor.yubeitd.dateselector.widget.LocationSelectorDialogBuilder;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.user.events.UserEvent;
import com.bellalor.yubeitd.util.PermissionUtils;
import com.bellalor.yubeitd.util.PicUtils;
import com.bellalor.yubeitd.util.UpLoadUtil;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnTouchListener only so the root view can consume every touch: onTouch returns true,
 * so touches on empty areas stop at this fragment's root.
 */
public class PersonalInfoFragment extends BaseFragment implements OnTouchListener {

	/******************************
	 * 数据类
	 *******************************/
	private PersonalInfoAdapter mAdapter;
	private ListView lv_presonal;
	private String nickName;
	private Button btn_exit;
	/**
	 * Last profile model parsed from a task 1037 response; setValues copies it into value.
	 */
	PersonModel personModel;
	/**
	 * email, investAge and zone are written by the broadcast receiver and mirror value[6],
	 * value[9] and value[10].
	 */
	String email;
	String investAge;
	String zone;
	private View footView;
	/**
	 * Compared against "no" in onCreate, initView and the adapter, but against "yes" in
	 * onDestroyView. A null isMe is therefore treated as the owner's profile, yet it does not
	 * trigger the cache update on exit.
	 */
	private String isMe;
	private AsynImageLoader imageLoader;
	/**
	 * Sent as pUserUUID by both the profile query and the profile update.
	 */
	private String user_id;
	/**
	 * Only "rootpage" makes onDestroyView show the tab host again.
	 */
	private String lastPage;
	/**
	 * Built lazily on the first tap of the city row and reused after that, so its save listener is
	 * attached only once.
	 */
	private LocationSelectorDialogBuilder locationBuilder;

	/******************************
	 * 选择照片相关
	 *******************************/
	private final int PHOTO_GRAPH = 1;
	/**
	 * Request codes for startActivityForResult: PHOTO_GRAPH (1) is the camera capture and
	 * PHOTO_ZOOM (2) is the gallery pick. onActivityResult matches on them.
	 */
	private final int PHOTO_ZOOM = 2;
	SelectPicPopupWindow menuWindow;
	/**
	 * Output directory used when external storage reports MEDIA_MOUNTED; photoPath is used
	 * otherwise.
	 */
	private String sdPhotoPath = Environment.getExternalStorageDirectory()
			.getPath() + "/yubeigold/head/";
	private String photoPath = Constants.ROOT_PAHT + "/head/";
	/**
	 * Fixed file names, so each new capture or pick overwrites the previous file in the chosen
	 * directory.
	 */
	private String takePhotoName = "take_photo.jpg";
	private String pickPhotoName = "pick_photo.jpg";
	Uri imageUri = null;
	/**
	 * Full path of the last image written for upload. MyThread uploads this file, and the head row
	 * of the adapter decodes it. alert() resets it to null.
	 */
	private String path;

	/**
	 * Reassigned with a fresh transaction on every row click before a child fragment is added.
	 */
	private FragmentTransaction transaction;
	/**
	 * Row labels indexed by list position, in step with value. For the owner, indexes 1 and 8 are
	 * spacer rows and 0 is the head image row.
	 */
	private String[] name_me = new String[] { "", "", "昵称", "性别", "所在城市",
			"绑定手机", "绑定邮箱", "修改登录密码", "", "投资年限", "投资领域" };

	/**
	 * Labels for viewing someone else. Here index 7 is the spacer, and index 8 holds the mark row
	 * that the owner's list does not have.
	 */
	private String[] name_other = new String[] { "", "", "昵称", "性别", "所在城市",
			"绑定手机", "绑定邮箱", "", "备注", "投资年限", "投资领域" };

	/**
	 * Holds the display value for each row by position: 0 avatar URL, 2 nickname, 3 gender, 4
	 * city, 5 masked mobile, 6 email, 8 mark, 9 invest age, 10 interested-in. The adapter keeps
	 * this same array, so in-place writes appear after notifyDataSetChanged.
	 */
	private String[] value = new String[] { "", "", "", "", "", "", "", "", "", "", "" };

	private List<String> list = new ArrayList<>();
	/**
	 * Set by every requestUpdatePersonInfo call and true only for the avatar_url key. It decides
	 * whether a successful task 1036 shows a toast or re-queries the profile, and whether the head
	 * row shows the local file.
	 */
	private boolean isUploadHeadImage = false;
	/**
	 * 显示退出登录按钮
	 */
	private boolean isShowLogOutButton = true;
	public boolean isShowLogOutButton() {
		return isShowLogOutButton;
	}

	public void setShowLogOutButton(boolean isShowLogOutButton) {
		this.isShowLogOutButton = isShowLogOutButton;
	}

	/**
	 * Must be set before onCreate runs, because onCreate uses it to pick the label set.
	 */
	public void setIsMe(String isMe) {
		this.isMe = isMe;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	@Override
	protected int getViewId() {
		return R.layout.person_first;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_personalInfo);
	}

	/**
	 * Turned true by the first task 1036 response, whatever its retcode. onDestroyView uses it to
	 * decide whether to cache and broadcast the user info.
	 */
	private boolean isUpdateUserInfo = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// When viewing another user, name_other is used unless the logged-in user's
		// invited_user_type is "0". That case and the owner's own profile both use name_me. The
		// "no" branch needs GlobalData's user bean to be non-null.
		if("no".equals(isMe)){
			if (!GlobalData.get().mUserInfoBean.getInvited_user_type()
					.equals("0")) {
				for (int i = 0; i < name_other.length; i++) {
					list.add(name_other[i]);
				}
			}else{
				for (int i = 0; i < name_me.length; i++) {
					list.add(name_me[i]);
				}
			}
		}else{
			// The tab host is hidden for the owner's profile. onDestroyView shows it again only
			// when lastPage is "rootpage".
			mOwnActivity.setTabHostVisible(false);
			for (int i = 0; i < name_me.length; i++) {
				list.add(name_me[i]);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Starts page timing. It is paired with onPageEnd in onDestroyView and with the
		// hidden/shown toggles in onHiddenChanged.
		StatisticsService.get().onPageStart("page_userInfomation");
		// The footer holding the logout button is inflated here, before the base class builds the
		// main view; initView then looks the button up inside it.
		footView = inflater.inflate(R.layout.personal_foot, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hidden again on every resume, because fragments stacked on top may have shown the tab
		// host.
		mOwnActivity.setTabHostVisible(false);
	}

	private View progress;

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Touches that reach the root are consumed through onTouch, so they never reach views
		// beneath this fragment in the shared container.
		view.setOnTouchListener(this);

		progress = view.findViewById(R.id.progress_personal_info);

		View top = view.findViewById(R.id.person_first_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
			}
		});
		
		lv_presonal = (ListView) view.findViewById(R.id.person_lv);
		imageLoader = new AsynImageLoader();
		// Registered here and unregistered in onDestroyView; the two calls must stay paired.
		registerBoradcastReceiver();

		// The adapter does not exist until this query's task 1037 result arrives in onUpdateUI.
		requestQueryPersonInfo();
		btn_exit = (Button) footView.findViewById(R.id.btn_exit_login);
		// The logout button is visible only while a user bean exists in GlobalData.
		if (GlobalData.get().mUserInfoBean != null) {
			btn_exit.setVisibility(View.VISIBLE);
		} else {
			btn_exit.setVisibility(View.GONE);
		}
		btn_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sureExit();
			}
		});
		// The footer is attached only for the owner's profile (isMe not "no") and when
		// isShowLogOutButton is still true.
		if (!"no".equals(isMe) && isShowLogOutButton) {
			lv_presonal.addFooterView(footView);
		}
	}

	/**
	 * 确认退出
	 */
	private void sureExit() {
		// Builds a blur-styled confirmation dialog. Only the positive button starts the logout
		// request; both buttons dismiss the dialog.
		final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity,
				R.style.blurdialog);
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(
				mOwnActivity);
		simpleDilaogView.setTitle("提醒");
		simpleDilaogView.setMsg("确定要退出吗?");
		simpleDilaogView.setNegativeButton("取消",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						blurDlg.dismiss();
					}
				});
		simpleDilaogView.setPositiveButton("确定",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						requestExitLogin();
						blurDlg.dismiss();
					}
				});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();
	}

	/**
	 * 请求退出登陆
	 */
	private void requestExitLogin() {
		// The spinner stays visible until onUpdateUI handles Constants.USER_LOGOUT_TASK or
		// receives null data.
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid",
				String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		params.add("access_token",
				GlobalData.get().mUserInfoBean.getAccess_token());
		httpRequest("https://api.tradeapp.example/app_api_v20/AdminUser/Logout", Constants.USER_LOGOUT_TASK,
				params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results turn the picked URI into a file path and compress it. Any exception in
		// this block is only printed, and the finally clause closes the cursor on every path.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PHOTO_ZOOM) {
				Cursor cursor = null;
				try {
					Uri originalUri = data.getData();// 获得图片的uri
					String[] proj = { MediaStore.Images.Media.DATA };
					// Asks the content resolver for the DATA column, which holds the file path of
					// the picked image.
					cursor = mOwnActivity.getContentResolver().query(originalUri, proj, null, null, null);
					// When the resolver returns no cursor, the path is resolved through
					// UpLoadUtil.getImageAbsolutePath instead.
					if (cursor != null) {
						// 获得图片路径所在列的索引值
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						// 将光标移至开头 ，这个很重要，不小心很容易引起越界
						cursor.moveToFirst();
						// 最后根据索引值获取图片路径
						String path = cursor.getString(column_index);
						if (path != null) {
							String lowerPath = path.toLowerCase();
							// The suffix check ignores case, so "IMG_01.JPG" passes while "a.gif"
							// triggers the invalid-image alert. Only a path that came from the
							// cursor is checked; both UpLoadUtil fallbacks skip this check.
							if (lowerPath.endsWith("jpg") || lowerPath.endsWith("png")
									|| lowerPath.endsWith("jpeg")) {
								String sdStatus = Environment
										.getExternalStorageState();
								// Mount state picks the directory for the compressed copy:
								// sdPhotoPath when mounted, photoPath otherwise.
								if (sdStatus
										.equals(Environment.MEDIA_MOUNTED)) {
									startPhotoZoom(path, sdPhotoPath,
											pickPhotoName);
								} else {
									startPhotoZoom(path, photoPath,
											pickPhotoName);
								}
							} else {
								alert();
							}
						} else {

							// The cursor gave a null path, so UpLoadUtil resolves the URI instead.
							path = UpLoadUtil.getImageAbsolutePath(
									mOwnActivity, originalUri);
							String sdStatus = Environment
									.getExternalStorageState();
							if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
								startPhotoZoom(path, sdPhotoPath,
										pickPhotoName);
							} else {
								startPhotoZoom(path, photoPath,
										pickPhotoName);
							}
						}
					} else {
						String path = UpLoadUtil.getImageAbsolutePath(mOwnActivity,
								originalUri);
						String sdStatus = Environment
								.getExternalStorageState();
						if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
							startPhotoZoom(path, sdPhotoPath, pickPhotoName);
						} else {
							startPhotoZoom(path, photoPath, pickPhotoName);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

		// The camera branch is independent of the gallery block above. Request codes differ, so at
		// most one of the two runs for a given result.
		String sdStatus = Environment.getExternalStorageState();
		if (requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK) {
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				// The capture is recompressed in place in photoPath or sdPhotoPath, depending on
				// mount state, under the fixed camera file name.
				startPhotoZoom(photoPath, takePhotoName);
			} else {
				startPhotoZoom(sdPhotoPath, takePhotoName);
			}
		}
		// The base class still receives every result, including ones this fragment handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 压缩选中的图片并保存后上传
	 * 
	 * @param path
	 *            ：选中图片的路径
	 * @param rootPath
	 *            ：保存的根目录 childPath：保存的文件名
	 */
	public void startPhotoZoom(String path, String rootPath, String childPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitMap = BitmapFactory.decodeFile(path);
		// 计算宽高各自的缩放比例
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 480;// 新图的宽
		int newHeigth = 640;// 新图的高
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeigth) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight); // 产生缩放后的Bitmap对象
		Bitmap resizeBitmap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);
		// For example, a 3000x4000 source decodes as 1500x2000 here. That copy, not the
		// matrix-scaled one, is what gets written to disk.
		options.inSampleSize = 2; // 宽高各缩小为原来的一半
		Bitmap xin = BitmapFactory.decodeFile(path, options);

		// A failure to open the output is only printed. closeStream accepts the resulting null
		// stream.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(rootPath + childPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (xin != null) {
			// JPEG quality 50 trades detail for a smaller upload.
			xin.compress(Bitmap.CompressFormat.JPEG, 50, out);
		}
		closeStream(out);
		// The path is stored only after the file is written and closed, so MyThread reads a
		// complete image.
		this.path = rootPath + childPath;
		upLoadPic();
	}

	/**
	 * 按拍照方向旋转并压缩照片后上传
	 * 
	 * @param path
	 *            ：照片的根目录 childPath：照片的文件名
	 */
	public void startPhotoZoom(String path, String childPath) {
		this.path = path + childPath;
		Bitmap xin = null;
		// PicUtils.readBitmapDegree reports the capture rotation. Only a positive angle causes the
		// decoded bitmap to be rotated before it is rewritten.
		if (PicUtils.readBitmapDegree(this.path) > 0) {
			xin = PicUtils.rotateBitmap(PicUtils.readBitmapDegree(this.path),
					Utils.decodeFile(new File(path + childPath)));
		} else {
			// 图片本来的样子不变
			xin = Utils.decodeFile(new File(path + childPath));
		}
		FileOutputStream out = null;
		try {
			// Overwrites the original capture file with the rotated, recompressed version.
			out = new FileOutputStream(new File(path + childPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (xin != null) {
			xin.compress(Bitmap.CompressFormat.JPEG, 50, out);
		}
		closeStream(out);
		
		if (PicUtils.readBitmapDegree(this.path) > 0) {
			xin = PicUtils.rotateBitmap(
					PicUtils.readBitmapDegree(this.path), xin);
		}
		upLoadPic();
	}

	/**
	 * Null-safe close; an IOException is printed rather than thrown, so callers continue to the
	 * upload step.
	 */
	private static void closeStream(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shown when a picked file is not jpg, jpeg or png. Confirming clears path, so the head row
	 * stops decoding the last local image.
	 */
	private void alert() {
		Dialog dialog = new AlertDialog.Builder(mOwnActivity).setTitle("提示")
				.setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						path = null;
					}
				}).create();
		dialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Closes the page timing started in onCreateView or onHiddenChanged.
		StatisticsService.get().onPageEnd("page_userInfomation");
		// 修改了用户信息(昵称和头像)后缓存并通知个人中心更新
		if ("yes".equals(isMe) && GlobalData.get().mUserInfoBean != null
				&& isUpdateUserInfo) {
			// Copies only the avatar URL and nickname into the global user bean, caches it as
			// JSON, and posts a UserEvent of type 1. This happens only for isMe "yes" after at
			// least one update response.
			GlobalData.get().mUserInfoBean.setAvatar_url(value[0]);
			GlobalData.get().mUserInfoBean.setNick_name(value[2]);
			GlobalData.get().cacheUserInfoToLocal(
					new Gson().toJson(GlobalData.get().mUserInfoBean));
			UserEvent event = new UserEvent();
			event.setType(1);
			EventBus.getDefault().post(event);
		}
		// Only a fragment opened from the root page gives the tab host back when it is destroyed.
		if("rootpage".equals(lastPage)){
			mOwnActivity.setTabHostVisible(true);
		}
		// Balances the registration in initView. It runs before super.onDestroyView, while
		// mOwnActivity is still used.
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			StatisticsService.get().onPageStart("page_userInfomation");
			mOwnActivity.setTabHostVisible(false);
		} else {
			StatisticsService.get().onPageEnd("page_userInfomation");
		}
	}

	/**
	 * Maps each registered action to a value index: email to 6, name to 2, mark to 8, invest age
	 * to 9, invest zone to 10. It then refreshes the adapter, which shares the array.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("PERSON_EMAIL_CALLBACK")) {
				email = (String) intent.getSerializableExtra("investEmail");
				value[6] = email;
			} else if (action.equals("PERSON_NAME_CALLBACK")) {
				nickName = (String) intent.getSerializableExtra("investName");
				value[2] = nickName;
			} else if (action.equals("Change_Mark_Callback")) {
				//setting标签
				value[8] = intent.getExtras().getString("mark");
			} else if (action.equals("PERSON_INVESTAGE_CALLBACK")) {
				investAge = intent.getStringExtra("investAge");
				value[9] = investAge;
			} else if (action.equals("PERSON_INVESTZONE_CALLBACK")) {
				zone = intent.getStringExtra("investZone");
				value[10] = zone;
			}
			// Runs after each of the registered actions, so the list redraws with the new value.
			mAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * The five action strings here must match the branches in mBroadcastReceiver exactly, or those
	 * broadcasts never arrive or are ignored.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("PERSON_INVESTAGE_CALLBACK");
		myIntentFilter.addAction("PERSON_EMAIL_CALLBACK");
		myIntentFilter.addAction("PERSON_NAME_CALLBACK");
		myIntentFilter.addAction("PERSON_INVESTZONE_CALLBACK");
		myIntentFilter.addAction("Change_Mark_Callback");
		mOwnActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * 请求修改个人信息
	 */
	public void requestUpdatePersonInfo(String key, String value) {
		setProgressShow(progress, true);
		if (key.equals("avatar_url")) {
			isUploadHeadImage = true;
		} else {
			isUploadHeadImage = false;
		}
		RequestParams params = getCommonParams();
		params.add("userid",
				String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		params.add("access_token",
				GlobalData.get().mUserInfoBean.getAccess_token());
		params.add(key, value);
		// The update request always carries update_target_userid "0", and it sends the viewed
		// user's id as pUserUUID.
		params.add("update_target_userid", "0");
		params.add("pUserUUID", user_id);
		httpPostRequest("https://api.tradeapp.example/api/v1/uc/update_user_profile",
				1036, params);
	}

	/**
	 * 请求查询个人信息
	 */
	private void requestQueryPersonInfo() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid",
				String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		params.add("access_token",
				GlobalData.get().mUserInfoBean.getAccess_token());
		params.add("userUUID",
				GlobalData.get().mUserInfoBean.getId());
		params.add("profileuserid", "0");
		params.add("pUserUUID", user_id);
		httpRequest("https://api.tradeapp.example/api/v1/uc/user_profile",
				1037, params);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// A null response only hides the spinner. No message is shown and no state changes.
		if (data == null) {
			setProgressShow(progress, false);
			return;
		}
		// Each profile result builds a new adapter over the same value array and replaces the old
		// one.
		if (taskId == 1037) {
			setProgressShow(progress, false);
			BaseJsonParser jsonParser = new PersonInfoParser();
			PersonBean personBean = (PersonBean) jsonParser.parseJson((String) data);
			personModel = personBean.getResult_list();
			setValues(personModel);
			mAdapter = new PersonalInfoAdapter(value, mOwnActivity);
			lv_presonal.setAdapter(mAdapter);
		} else if (taskId == 1032) {
			setProgressShow(progress, false);
			BaseJsonParser jsonParser = new UploadHeadImgParser();
			UploadHeadImgBean uploadHeadImgBean = (UploadHeadImgBean) jsonParser
					.parseJson((String) data);
			requestUpdatePersonInfo("avatar_url", uploadHeadImgBean.getImg_url());
			((MainActivity)getActivity()).requestIntegralAdd(GlobalData.get().mUserInfoBean.getId(),
					"integeral_picture");
		} else if (taskId == 1036) {
			setProgressShow(progress, false);
			// Once set, this stays true for the life of the fragment; a failed retcode does not
			// reset it.
			if(!isUpdateUserInfo){
				isUpdateUserInfo = true;
			}
			BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean returnBean = (ReturnValueBean) jsonParser
					.parseJson((String) data);
			// A retcode of 1 means success. A text field shows a toast. An avatar update triggers
			// a re-query so value[0] and the head row reflect the stored URL.
			if (returnBean.getRetcode() == 1) {
				if (!isUploadHeadImage) {
					tips("保存成功");
				} else {
					requestQueryPersonInfo();
				}
			} else {
				tips(returnBean.getRetmsg());
			}
		} else if (taskId == Constants.USER_LOGOUT_TASK) {
			setProgressShow(progress, false);
			BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean valueBean = (ReturnValueBean) jsonParser
					.parseJson((String) data);
			if (valueBean.getRetcode() == 1) {

				MobclickAgent.onEvent(mOwnActivity, "logoutSuccess");
				PushService.get().addUserClientId(String.valueOf(GlobalData.get().mUserInfoBean.getUserid()), "", true);
				StatisticsService.get().onUserInfoChanged("0","");
				EventBus.getDefault().post(new LoginEvent(1));
				mOwnActivity.goBack();
			} else {
				tips(valueBean.getRetmsg());
			}
		}
	}

	/**
	 * Translates the model into the display array and returns the same array. A null model leaves
	 * every entry as it was.
	 */
	private String[] setValues(PersonModel personModel) {
		if (personModel != null) {
			value[2] = personModel.getNick_name();
			// Gender "0" shows as unset, "1" as male, and any other non-empty code as female. An
			// empty gender also shows as unset.
			if (!TextUtils.isEmpty(personModel.getGender())) {
				value[3] = personModel.getGender().equals("0") ? "未设置" : personModel
						.getGender().equals("1") ? "男" : "女";
			} else {
				value[3] = "未设置";
			}
			value[4] =  TextUtils.isEmpty(personModel.getCity())?"未设置":personModel.getCity();
			// Masks the middle four digits of an eleven-digit mobile number, for example
			// "12345678901" becomes "123****8901".
			value[5] = personModel.getMobile().substring(0, 3)
					+ "****"
					+ personModel.getMobile().substring(7, 11);
			value[6] = TextUtils.isEmpty(personModel.getEmail()) ? "未设置"
					: personModel.getEmail();
			value[0] = TextUtils.isEmpty(personModel.getAvatar_url()) ? "" : personModel
					.getAvatar_url();
			value[8] = personModel.getMark();
			// time_horizon holds 1 to 4 and selects a label by index minus one, so "2" shows
			// "1-3年". An empty value shows nothing.
			value[9] = TextUtils.isEmpty(personModel.getTime_horizon()) ? "" : new String[] { "1年以下", "1-3年", "3-5年",
					"5年以上" }[Integer.parseInt(personModel.getTime_horizon()) - 1];
			value[10] = personModel.getInterested_in();
		}
		return value;
	}

	// 启动线程上传头像
	private void upLoadPic() {
		setProgressShow(progress, true);
		new MyThread().start();
	}
	/**
	 * Created without an explicit Looper, so it binds to the looper of the thread that constructs
	 * the fragment. Messages with what 1 pass arg1 as the task id and obj as the response to
	 * onUpdateUI. A null response is only logged.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String data = (String) msg.obj;
				if (data != null) {
					onUpdateUI(msg.arg1, data);
				} else {
					Log.i("data", "图片有误");
				}
				break;

			default:
				break;
			}

		}

	};

	/**
	 * Uploads the file at path on a background thread, then posts the response string with what 1
	 * and task id 1032 back to mHandler.
	 */
	class MyThread extends Thread implements Runnable {

		@Override
		public void run() {
			String data = UpLoadUtil.uploadFile(new File(path),
					"https://api.tradeapp.example/app_api_v20/AdminUser/UpLoadImg?imgtype=headimg");
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = 1032;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Handles the picture popup. It first creates both photo directories, but mkdir creates only
	 * the last path level. Then it starts either a gallery pick (PHOTO_ZOOM) or a camera capture
	 * (PHOTO_GRAPH).
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			File file = new File(photoPath);
			if (!file.exists()) {
				file.mkdir();
			}
			File sd = new File(sdPhotoPath);
			if (!sd.exists()) {
				sd.mkdir();
			}
			menuWindow.dismiss();
			switch (v.getId()) {

			case R.id.btn_pick_photo:
				Intent pick_photo = new Intent();
				// 设置媒体数据类型
				pick_photo.setType("image/*");
				// 设置动作, 打开相册
				pick_photo.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(pick_photo, PHOTO_ZOOM);
				break;

			case R.id.btn_take_photo:
				Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 获取当前照片的uri标识
				File photo_t = new File(photoPath + takePhotoName);

				if (Build.VERSION.SDK_INT >= 24) {
					imageUri = FileProvider.getUriForFile(getContext(),"com.bellalor.yubeitd.fileProvider",photo_t);
				}else {
					imageUri = Uri.fromFile(photo_t);
				}

				// EXTRA_OUTPUT makes the camera write the full-size image to this file instead of
				// returning a thumbnail.
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent1, PHOTO_GRAPH);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Renders value by position. getView inflates a new view on every call and ignores
	 * convertView, so click listeners are rebuilt each time a row appears.
	 */
	class PersonalInfoAdapter extends BaseAdapter {
		private String[] mValue;
		private LayoutInflater mInflater;
		private Context mContext;

		public PersonalInfoAdapter(String[] value, Context mContext) {
			this.mValue = value;
			this.mContext = mContext;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Picks the row count the same way onCreate picks labels, so the count stays in step
			// with the chosen label set.
			return "no".equals(isMe) ? (GlobalData.get().mUserInfoBean.getInvited_user_type().equals("0")
					?name_me.length
					: name_other.length) : name_me.length;
		}

		@Override
		public Object getItem(int position) {
			return "no".equals(isMe) ? (GlobalData.get().mUserInfoBean.getInvited_user_type().equals("0")
					?name_me[position]
					: name_other[position]) : name_me[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			// Viewing another user: rows 1 and 7 are spacers, row 0 only downloads the avatar, and
			// only row 8 (the mark) is clickable.
			if ("no".equals(isMe)) {
				if (position == 7 || position == 1) {
					view = mInflater.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1
							.setBackgroundColor(mOwnActivity
									.getResources().getColor(R.color.background_main));
				} else {
					if (position == 0) {
						view = mInflater.inflate(R.layout.person_listview_img,
								null);
						CircleImageView iv_header = (CircleImageView) view
								.findViewById(R.id.iv_person_info_head);
						if (Utils.notEmpty(value[0])) {
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_header, value[0], R.drawable.person_head);
						} else {
							iv_header.setImageResource(R.drawable.person_head);
						}
					} else {
						view = mInflater.inflate(R.layout.person_listview_item, null);
						RelativeLayout layout = (RelativeLayout) view
								.findViewById(R.id.rl_person_item2);
						TextView tv_person_item1 = (TextView) view
								.findViewById(R.id.tv_person_item1);
						TextView tv_person_item2 = (TextView) view
								.findViewById(R.id.tv_person_item2);

						final View divider = view
								.findViewById(R.id.iv_person_divider);
						// 当position的值为6和8时，不显示分割线
						if (position == 6 || position == 8) {
							divider.setVisibility(View.INVISIBLE);
						} else {
							divider.setVisibility(View.VISIBLE);
						}
						tv_person_item1.setText(name_other[position]);
						tv_person_item2.setText(value[position]);
						if (position == 8) {
							// Opens the mark editor for the viewed user. Its result comes back as
							// the Change_Mark_Callback broadcast, which writes value[8].
							layout.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									ChangeUserMarkFragment markFragment = new ChangeUserMarkFragment();
									markFragment.setMark_update_userid(user_id);
									mOwnActivity.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, markFragment)
											.hide(PersonalInfoFragment.this).addToBackStack(null).commitAllowingStateLoss();
								}
							});
						}
					}
				}

			} else {
				// Owner view: rows 1 and 8 are spacers, row 0 is the editable head image, and the
				// other rows open editors.
				if (position == 8 || position == 1) {
					view = mInflater.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1
							.setBackgroundColor(mOwnActivity
									.getResources().getColor(R.color.background_main));
				} else {
					if (position == 0) {
						view = mInflater.inflate(R.layout.person_listview_img,
								null);
						CircleImageView iv_header = (CircleImageView) view
								.findViewById(R.id.iv_person_info_head);
						// With a URL and no avatar upload in progress, the server image is
						// downloaded. During an avatar update the freshly written local file is
						// shown instead. Without a URL, the local file is used if path is set,
						// otherwise the default drawable.
						if (Utils.notEmpty(value[0])) {
							if (!isUploadHeadImage) {
								Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_header, value[0], R.drawable.person_head);
							} else {
								if (Utils.notEmpty(path)) {
									try {
										FileInputStream in = new FileInputStream(new File(path));
										iv_header.setImageBitmap(BitmapFactory.decodeStream(in));
										closeStream(in);
									} catch (FileNotFoundException e) {
										iv_header.setImageResource(R.drawable.person_head);
										e.printStackTrace();
									}
								} else {
									iv_header.setImageResource(R.drawable.person_head);
								}
							}
						} else {
							if (Utils.notEmpty(path)) {
								try {
									iv_header.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(new File(path))));
								} catch (FileNotFoundException e) {
									iv_header.setImageResource(R.drawable.person_head);
									e.printStackTrace();
								}
							} else {
								iv_header.setImageResource(R.drawable.person_head);
							}
						}
						RelativeLayout rl_personal_item2 = (RelativeLayout) view
								.findViewById(R.id.rl_person_item_head);
						// The picture popup opens at once only if the camera permission is already
						// granted. Otherwise onRequestPermissionsResult opens it after the user
						// grants it.
						rl_personal_item2.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								final String[] perView = new String[]{
										Manifest.permission.CAMERA
								};
								if(PermissionUtils.get().checkAndApplyfPermissionFragment(PersonalInfoFragment.this, perView, PermissionUtils.REQUESTCAMERAPERMISSIONCODE)){
									menuWindow = new SelectPicPopupWindow(getActivity(),
											itemsOnClick);
									menuWindow.showAtLocation(
											(View) getActivity().findViewById(
													R.id.person_first_id),
											Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								}
							}
						});
					} else {
						view = mInflater.inflate(R.layout.person_listview_item, null);
						RelativeLayout rl_personal_item = (RelativeLayout) view
								.findViewById(R.id.rl_person_item2);
						TextView tv_person_item1 = (TextView) view
								.findViewById(R.id.tv_person_item1);
						TextView tv_person_item2 = (TextView) view
								.findViewById(R.id.tv_person_item2);
						View divider = view
								.findViewById(R.id.iv_person_divider);
						ImageView iv_person_item = (ImageView) view.findViewById(R.id.iv_person_item);
						// 当position的值为7时，不显示分割线
						if (position == 7) {
							divider.setVisibility(View.INVISIBLE);
						} else {
							divider.setVisibility(View.VISIBLE);
						}
						tv_person_item1.setText(name_me[position]);
						// The phone row hides its arrow icon.
						if(position == 5){
							iv_person_item.setVisibility(View.INVISIBLE);
						}
						// The password row shows only its label.
						if(position == 7){
							tv_person_item2.setVisibility(View.INVISIBLE);
						}
						// mValue is the same array as value, so an empty entry shows as unset, and
						// any other entry shows the live value.
						if (!TextUtils.isEmpty(mValue[position])) {
							tv_person_item2.setText(value[position]);
						} else {
							tv_person_item2.setText("未设置");
						}
						rl_personal_item.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								transaction = mOwnActivity
										.getSupportFragmentManager()
										.beginTransaction();
								// position is final and captured, so each row's listener opens the
								// editor for its own index.
								switch (position) {
								case 2:
									// Each editor is added over this fragment, which is hidden and
									// put on the back stack, so going back returns here with this
									// fragment's state intact.
									PersonNameFragment nameFragment = new PersonNameFragment();
									Bundle bundle2 = new Bundle();
									bundle2.putString("personName",
											tv_person_item2.getText()
													.toString().trim());
									nameFragment.setInfoFragment(PersonalInfoFragment.this);
									nameFragment.setArguments(bundle2);
									transaction.add(R.id.realtabcontent,
											nameFragment);
									transaction
											.hide(PersonalInfoFragment.this);
									transaction.show(nameFragment);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								case 3:
									// Gender dialog. The radio starts on male unless the row
									// currently reads 女. Choosing male sends "1" and female sends
									// "2", and the choice also updates the row text and value[3]
									// at once.
									final CustomerDialog blurDlg = CustomerDialog
											.newInstance(mContext,
													R.style.blurdialog);
									RadioButtonTwoView buttonTwoView = new RadioButtonTwoView(
											mContext);
									buttonTwoView.setText("男", "女");
									buttonTwoView
											.initiaData(tv_person_item2
													.getText().toString()
													.trim().equals("女") ? false
													: true);
									buttonTwoView
											.setCheckedListener(new RadioButtonTwoView.CheckedListener() {
												@Override
												public void check(boolean status) {
													blurDlg.dismiss();
													String value1 = status ? "男" : "女";
													String status1 = status ? "1" : "2";
													tv_person_item2.setText(value1);
													value[3] = value1;
													requestUpdatePersonInfo("gender", status1);
												}
											});
									SimpleEditDilaogView dilaogView = new SimpleEditDilaogView(mContext);
									dilaogView.setTitle("性别 :");
									dilaogView.setBtnGone();
									dilaogView.setMargin();
									dilaogView.setContentView(buttonTwoView.getView());
									blurDlg.setContentView(dilaogView.getmView());
									blurDlg.show();
									break;
								case 4:
									// The builder and its listener are created once, so both the
									// row text and value[4] are written on save before the city is
									// sent to the server.
									if (locationBuilder == null) {
										Log.i("locationBuilder", "" + String.valueOf(locationBuilder));
										locationBuilder = LocationSelectorDialogBuilder.getInstance(mOwnActivity);
										Log.i("locationBuilder", "" + String.valueOf(locationBuilder));
										locationBuilder.setOnSaveLocationLister(new LocationSelectorDialogBuilder.OnSaveLocationLister() {
											@Override
											public void onSaveLocation(String location, String provinceId, String cityId) {
												tv_person_item2.setText(location);
												value[position] = location;
												requestUpdatePersonInfo("city", value[position]);
											}
										});
									}
									locationBuilder.show();

									break;
								case 5:
									// The phone editor receives only the masked number from
									// value[5].
									PersonTelephoneFragment phoneFragment = new PersonTelephoneFragment();
									Bundle bundle5 = new Bundle();
									bundle5.putString("encryptionTelephone", value[5]);
									phoneFragment.setArguments(bundle5);
									transaction.add(R.id.realtabcontent, phoneFragment).hide(PersonalInfoFragment.this)
											.addToBackStack(null).commitAllowingStateLoss();
									break;
								case 9:
									PersonInvestAgeFragment ageFragment = new PersonInvestAgeFragment();
									Bundle bundle9 = new Bundle();
									// The editors for invest age and invest zone receive the row's
									// current text. They also get a reference back to this
									// fragment.
									bundle9.putString("personAge", tv_person_item2.getText().toString().trim());
									ageFragment.setPersonInfoFragment(PersonalInfoFragment.this);
									ageFragment.setArguments(bundle9);
									transaction.add(R.id.realtabcontent, ageFragment).hide(PersonalInfoFragment.this)
											.addToBackStack(null).commitAllowingStateLoss();
									break;
								case 10:
									PersonInvestZoneFragment zoneFragment = new PersonInvestZoneFragment();
									Bundle bundle10 = new Bundle();
									bundle10.putString("personZone", tv_person_item2.getText().toString().trim());
									zoneFragment.setInfoFragment(PersonalInfoFragment.this);
									zoneFragment.setArguments(bundle10);
									transaction.add(R.id.realtabcontent, zoneFragment).hide(PersonalInfoFragment.this)
											.addToBackStack(null).commitAllowingStateLoss();
									break;
								case 6:
									// The email editor's result comes back as the
									// PERSON_EMAIL_CALLBACK broadcast, which writes value[6].
									PersonEmailFragment emailFragment = new PersonEmailFragment();
									Bundle bundle3 = new Bundle();
									bundle3.putString("personEmail",
											tv_person_item2.getText()
													.toString().trim());
									emailFragment.setInfoFragment(PersonalInfoFragment.this);
									emailFragment.setArguments(bundle3);
									transaction.add(R.id.realtabcontent,
											emailFragment);
									transaction
											.hide(PersonalInfoFragment.this);
									transaction.show(emailFragment);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								case 7:
									// The password editor takes no arguments; it is simply stacked
									// over this fragment.
									JYJModifyPwd fragModify = new JYJModifyPwd();
									transaction.add(R.id.realtabcontent,
											fragModify);
									transaction
											.hide(PersonalInfoFragment.this);
									transaction.show(fragModify);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								default:
									break;
								}
							}
						});
					}
				}
			}
			return view;
		}
	}

	/**
	 * 拍照权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If the grant check passes for the camera request code, the picture popup is shown. A
		// failed check shows a toast listing the requested permissions.
		if(PermissionUtils.get().checkPermission(grantResults)){
			switch (requestCode){
				case PermissionUtils.REQUESTCAMERAPERMISSIONCODE:
					menuWindow = new SelectPicPopupWindow(getActivity(),
							itemsOnClick);
					menuWindow.showAtLocation(
							(View) getActivity().findViewById(R.id.person_first_id),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					break;
				default:
					break;
			}
		}else{
			PermissionUtils.get().showPermissionsToast(getActivity(),permissions);
		}
	}
}
