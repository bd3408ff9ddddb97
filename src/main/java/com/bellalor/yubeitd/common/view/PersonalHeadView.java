/*
 * A header for the personal page that inflates personal_head and shows either the user's avatar
 * and name or the 登录/注册 placeholder. Taps on the avatar always call toPersonInfoFragment on a
 * PersonalFragment created in initView. Taps on the name row go through UserOnclickListener, which
 * chooses between the profile and login pages using the isclickable flag and the label text.
 * setuserInfoToView later refreshes the same views when the user changes.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.user.page.PersonalFragment;
import com.bellalor.yubeitd.util.Utils;

public class PersonalHeadView extends RelativeLayout {

	private RelativeLayout rl_head;
	private RelativeLayout rl_user;
	private CircleImageView iv_user_head;
	private TextView tv_user_username;
	private RelativeLayout rl_user_username;
	private ImageView imageUserRank;


	private UserInfoBean userInfoBean;

	private Context mContext;
	private final int HEAD_BORDER_WIDTH = 2;
	private PersonalFragment pFragment;

	/**
	 * Set only through the overridden setClickable and read by UserOnclickListener.
	 */
	private boolean isclickable;

	public PersonalHeadView(Context context, UserInfoBean userInfoBean) {
		super(context);
		this.userInfoBean = userInfoBean;
		initView(context);
	}

	/**
	 * Always reports true whatever was passed to setClickable, since that value is kept separately
	 * in isclickable.
	 */
	@Override
	public boolean isClickable() {
		return true;
	}

	@Override
	public void setClickable(boolean isclickable) {
		this.isclickable = isclickable;
	}

	/**
	 * Both values of flag do the same thing: when no user was given, the default head image is
	 * shown.
	 */
	public void setViewStyle(String flag) {
		if (flag.equals("1")) {
			if (userInfoBean == null) {
				iv_user_head.setImageResource(R.drawable.person_head);
			}
		} else {
			if (userInfoBean == null) {
				iv_user_head.setImageResource(R.drawable.person_head);
			}
		}
	}

	private void initView(Context context) {
		pFragment = new PersonalFragment();
		mContext = context;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rl_head = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.personal_head, null);
		addView(rl_head, lp);
		rl_user = (RelativeLayout) rl_head.findViewById(R.id.rl_person_user);
		iv_user_head = (CircleImageView) rl_user.findViewById(R.id.iv_person_user_head);
		iv_user_head.setBorderWidth(Utils.dip2px(mContext, HEAD_BORDER_WIDTH));
		iv_user_head.setOnClickListener(new OnClickListener() {	// 头像点击事件
			@Override
			public void onClick(View v) {
				pFragment.toPersonInfoFragment(); // (不管有没有登录,当前都跳转到个人资料页面)

			}
		});

		tv_user_username = (TextView) rl_head
				.findViewById(R.id.tv_person_username);
		rl_user_username = (RelativeLayout) rl_head
				.findViewById(R.id.rl_person_username);

		imageUserRank = (ImageView) rl_head.findViewById(R.id.mine_user_rank);
		// A missing user sets the flag to true, so a tap on the name row goes to the profile page
		// without testing the label.
		if(userInfoBean==null) {
			setClickable(true);
		} else {
			setClickable(false);
		}
		
		rl_user_username.setOnClickListener(new UserOnclickListener());
		// A user only counts as present here with a non-empty username. The nickname is shown if
		// it is non-empty, else the username.
		if (userInfoBean != null
				&& userInfoBean.getUsername() != null
				&& !userInfoBean.getUsername().equals("")) {
			String avatar_url = userInfoBean.getAvatar_url();
			if (avatar_url != null && !TextUtils.isEmpty(avatar_url)) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_user_head, avatar_url, R.drawable.person_head);
			} else {
				iv_user_head.setImageResource(R.drawable.person_head);
			}
			if(TextUtils.isEmpty(userInfoBean.getNick_name())) {
				tv_user_username.setText(userInfoBean.getUsername());
			} else {
				tv_user_username.setText(userInfoBean.getNick_name()); // 设置昵称
			}
		} else {
			tv_user_username.setText("登录/注册");
		}
	}

	/**
	 * Unlike initView, this shows a non-null user even with an empty username and leaves
	 * isclickable unchanged. Null restores the placeholder and sets the flag to true.
	 */
	public void setuserInfoToView(UserInfoBean user) {
		if (user != null) {
			if(Utils.notEmpty(user.getNick_name()) ) {
				tv_user_username.setText(user.getNick_name());
			} else {
				tv_user_username.setText(user.getUsername());
			}
			String avatar_url = user.getAvatar_url();
			if (avatar_url != null && !TextUtils.isEmpty(avatar_url)) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_user_head, avatar_url, R.drawable.person_head);
			} else {
				iv_user_head.setImageResource(R.drawable.person_head);
			}
			tv_user_username.setClickable(false);
		} else{
			tv_user_username.setText("登录/注册");
			iv_user_head.setImageResource(R.drawable.person_head);
			tv_user_username.setClickable(true);
			iv_user_head.setClickable(true);
			this.setClickable(true);
		}
		
	}
	/**
	 * 设置用户级别(普通、至尊)（0：代表普通，1：代表至尊）
	 */
	public void setUserRank(int rank, boolean visible) {
		if (visible) { // 显示
			imageUserRank.setVisibility(View.VISIBLE); // 显示
			if (rank == 0) { // 普通
				imageUserRank.setImageResource(R.drawable.ea_mine_user_rank_common);
			} else if (1 == rank) { // 至尊
				imageUserRank.setImageResource(R.drawable.ea_mine_user_rank_supremacy);
			}
		} else {
			imageUserRank.setVisibility(View.GONE);
		}
	}


	class UserOnclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Example: with isclickable false and the label still 登录/注册, the tap opens the login
			// page; any other label opens the profile page.
			if(isclickable) {
				pFragment.toPersonInfoFragment(); // (不管有没有登录,当前都跳转到个人资料页面)
			} else {
				
				if (!tv_user_username.getText().equals("登录/注册")){
					pFragment.toPersonInfoFragment();
				}else {
					pFragment.toLoginFragment();
				}
			}

		}

	}

}
