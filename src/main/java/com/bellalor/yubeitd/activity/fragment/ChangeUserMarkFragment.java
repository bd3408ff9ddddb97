/*
 * Lets the user edit a note (mark) attached to another user and save it to the server. The caller
 * sets the target with setMark_update_userid. Tapping the right header item sends the trimmed text
 * through requestUpdateUserMark with task id 1036. onUpdateUI hides the progress view and, on
 * success, broadcasts the new mark and goes back.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.Utils;

/**
 *
 	@filename				ChangeUserMarkFragment.java

 	@annotation			change user mark fragment．
 */
public class ChangeUserMarkFragment extends BaseFragment implements View.OnTouchListener {

	private View top;
	private EditText et_mark;
	/**
	 * Sent as pUserUUID; it stays null unless setMark_update_userid is called before saving.
	 */
	private String mark_update_userid;
	private View progress;

	public void setMark_update_userid(String mark_update_userid) {
		this.mark_update_userid = mark_update_userid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		// onTouch always returns true, so touches on the fragment's root are consumed instead of
		// reaching views underneath.
		view.setOnTouchListener(this);
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_changemark);
		top = view.findViewById(R.id.change_mark_top);
		// left, right and mRightText are inherited fields, pointed here at this layout's header.
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) top.findViewById(R.id.text_right);
		mRightText.setText("保存");
		// Clearing the compound drawables leaves the right header item showing text only.
		mRightText.setCompoundDrawables(null, null, null, null);
		right.setOnClickListener(this);
		et_mark = (EditText)view.findViewById(R.id.et_change_mark);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.layout_right:
			// The trimmed text is both checked and sent, so a mark made only of spaces gets a tip
			// instead of a request.
			if(Utils.notEmpty(et_mark.getText().toString().trim())){
				tips("保存中...");
				requestUpdateUserMark(et_mark.getText().toString().trim());
			}else{
				tips("请输入备注名");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The progress view is hidden first, for every reply, including null data and other task
		// ids.
		setProgressShow(progress, false);
		if (null != data) {
			if (taskId == 1036) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				if (valueBean.getRetcode() == 1) {
					tips("保存成功");
					Intent pIntent = new Intent("Change_Mark_Callback");
					Bundle bundle=new Bundle();
					// Receivers registered for the "Change_Mark_Callback" action get the saved
					// mark in the "mark" extra.
					bundle.putString("mark", et_mark.getText().toString().trim());
					pIntent.putExtras(bundle);
					mOwnActivity.sendBroadcast(pIntent);
					mOwnActivity.goBack();
				} else {
					tips(valueBean.getRetmsg());
				}
			}
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.change_mark;
	}

	@Override
	public String getFragmentName() {
		return "修改用户备注";
	}
	
	/**
	 * 更新用户备注
	 * 
	 * @param mark
	 */
	private void requestUpdateUserMark(String mark) {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean
				.getUserid()));
		params.add("access_token", GlobalData.get().mUserInfoBean
				.getAccess_token());
		// The target user is named by pUserUUID; update_target_userid is always sent as "0".
		params.add("update_target_userid", "0");
		params.add("pUserUUID", mark_update_userid);
		params.add("mark", mark);
		httpPostRequest("https://api.tradeapp.example/api/v1/uc/update_user_profile",
				1036, params);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
