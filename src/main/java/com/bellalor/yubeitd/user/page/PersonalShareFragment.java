/*
 * Shows a share page with one row per target platform. Each row's click maps to a SHARE_MEDIA
 * constant, and share builds one share action with the app logo, a title containing the app name,
 * a fixed text and a fixed target URL. The outcome arrives in umShareListener. A success may show
 * a tip and, when user info is loaded, asks MainActivity to add share points, and every outcome,
 * including error and cancel, then closes the page. Page statistics start on view creation and on
 * show and end on hide and view destruction, and the tab host is hidden from onCreate until the
 * view is destroyed.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 推广有奖页面
 */
public class PersonalShareFragment extends BaseFragment{
	
	@Override
	protected int getViewId() {
			return R.layout.personal_share;
		}

	  @Override
		public String getFragmentName() {
			return "邀请";
		}
	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addScreen();
			mOwnActivity.setTabHostVisible(false);
		}
	  @Override	
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  StatisticsService.get().onPageStart("page_invite");
		  return super.onCreateView(inflater, container, savedInstanceState);
		}
		@Override
		protected void initView(int id, View view) {
			super.initView(id, view);
			left.setVisibility(View.VISIBLE);
			// Each row registers this fragment as its click listener, and onClick maps the row id
			// to a platform.
			RelativeLayout wechat=(RelativeLayout) view.findViewById(R.id.rl_share_wechat);
			RelativeLayout wechat_circle=(RelativeLayout) view.findViewById(R.id.rl_share_wechat_circle);
			RelativeLayout qq=(RelativeLayout) view.findViewById(R.id.rl_share_qq);
			RelativeLayout qqzone=(RelativeLayout) view.findViewById(R.id.rl_share_qqzone);
			RelativeLayout sina=(RelativeLayout) view.findViewById(R.id.rl_share_sina);
			wechat.setOnClickListener(this);
			wechat_circle.setOnClickListener(this);
			qq.setOnClickListener(this);
			qqzone.setOnClickListener(this);
			sina.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
		  // The back area goes back, each of the five rows shares to one platform, and any other
		  // id is ignored.
		  switch (v.getId()) {
			case R.id.layout_left:
				mOwnActivity.goBack();
				break;
			case R.id.rl_share_wechat:
				share(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.rl_share_wechat_circle:
				share(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.rl_share_qq:
				share(SHARE_MEDIA.QQ);
				break;
			case R.id.rl_share_qqzone:
				share(SHARE_MEDIA.QZONE);
				break;
			case R.id.rl_share_sina:
				share(SHARE_MEDIA.SINA);
				break;
			}
		}
		
		private void share(SHARE_MEDIA share_media) {
			// The image comes from a local drawable resource, and the title wraps the app name
			// resource in brackets followed by a fixed suffix.
			UMImage umImage = new UMImage(mOwnActivity,
					R.drawable.share_logo);
			new ShareAction(mOwnActivity).setPlatform(share_media)
					.setCallback(umShareListener)
					.withTitle("【"
							+ getResources().getString(R.string.app_name)
							+ "】宇你一起，贝战黄金")
					.withText("专业提供金、银延期交易和投顾咨询服务")
					.withTargetUrl(
							"http://static.brokerapp.example/activity/ybgold/ybdownload.html")
					.withMedia(umImage).share();
		}
		
		@Override
		public void onHiddenChanged(boolean hidden) {
			super.onHiddenChanged(hidden);
			if (!hidden) {
				mOwnActivity.setTabHostVisible(false);
				StatisticsService.get().onPageStart("page_invite");
			} else {
				StatisticsService.get().onPageEnd("page_invite");
			}	
		}
		
	    @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        mOwnActivity.setTabHostVisible(true);
	        StatisticsService.get().onPageEnd("page_invite");
	    }

		/**
		 * Callbacks from the share library; all three end by calling goBack, so the page closes
		 * after a share attempt ends in any way.
		 */
		private UMShareListener umShareListener = new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				Log.d("plat", "platform" + platform);
				// Compares the enum constant's name, so this tip appears only when the result
				// reports that favorite platform.
				if (platform.name().equals("WEIXIN_FAVORITE")) {
					tips("收藏成功啦");
				}
				// Points are requested only when a user record is loaded, and the cast needs the
				// host activity to be a MainActivity.
				if(GlobalData.get().mUserInfoBean != null){
					((MainActivity) getActivity()).requestIntegralAdd(GlobalData.get().mUserInfoBean.getId(), "integeral_share");
				}
				mOwnActivity.goBack();
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				tips("分享失败啦");
				// The throwable may be null, so its message is logged only when one is present.
				if (t != null) {
					Log.d("throw", "throw:" + t.getMessage());
				}
				mOwnActivity.goBack();
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				mOwnActivity.goBack();
			}
		};
}
