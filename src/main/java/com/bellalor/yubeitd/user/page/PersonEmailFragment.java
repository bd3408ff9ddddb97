/*
 * Lets the user edit a bound email address and save it. onCreate reads the current address from
 * the arguments, and initView prefills the field unless that value is "未设置". The Save button works
 * on the trimmed text: empty input is refused, an unchanged value just reports success, and a new
 * value that passes isEmailValid is sent to the PersonalInfoFragment given through setInfoFragment
 * and broadcast as "PERSON_EMAIL_CALLBACK". Page-timing events for "page_bindEmail" start and end
 * as the view is created, hidden, shown and destroyed.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的信息_绑定邮箱
 * 
 */
public class PersonEmailFragment extends BaseFragment implements
		View.OnTouchListener {
	private EditText et_person_email;
	private String email;
	/**
	 * Receives the update request, so it must be set through setInfoFragment before Save is
	 * pressed with a new, valid address.
	 */
	private PersonalInfoFragment infoFragment;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes every touch on the root view, so touches on empty areas are not
		// passed on to parent views.
		return true;
	}

	@Override
	protected int getViewId() {
		return R.layout.person_email;
	}

	@Override
	public String getFragmentName() {
		return "绑定邮箱";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// Requires the fragment to carry arguments holding "personEmail"; getArguments() has no
		// Bundle otherwise.
		email = getArguments().getString("personEmail");
	}
	
	public void setInfoFragment(PersonalInfoFragment infoFragment) {
		this.infoFragment = infoFragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StatisticsService.get().onPageStart("page_bindEmail");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.person_email_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInputMethod();
				mOwnActivity.goBack();
			}
		});
		
		// One Bundle per view creation, filled only when a new address is accepted.
		final Bundle bd = new Bundle();
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");
		
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			  if(Utils.notEmpty(et_person_email.getText().toString().trim())){
				   // Matching the address passed in reports success without an update request or
				   // broadcast.
				   if(et_person_email.getText().toString().trim().equals(email)){
					   tips("保存成功");
				   }else{
					   if(isEmailValid(et_person_email.getText().toString().trim())){
					   	   
					   	   bd.putString("investEmail", et_person_email.getText().toString().trim());
					   	   
					   	   infoFragment.requestUpdatePersonInfo("email", et_person_email.getText().toString().trim());
					   	   
					   	   Intent mIntent = new Intent("PERSON_EMAIL_CALLBACK");
					   	   mIntent.putExtras(bd);
					   	   mOwnActivity.sendBroadcast(mIntent);
						}else{
					   	   tips("邮箱格式不正确");
						}
				   }
					// Reached for any non-empty input, whichever inner branch ran, so the page
					// closes right after its tip.
					hideInputMethod();
					mOwnActivity.goBack();
			   }else{
				   tips("邮箱不能为空");
			   }
			}
		});
		
		// Assigned after the Save listener is built, which works because that listener reads the
		// field only when clicked.
		et_person_email = (EditText) view.findViewById(R.id.et_person_email);
		//显示原来邮箱
		if(!"未设置".equals(email)){
			et_person_email.setText(email);
		}
		
		TextView iv_email_delete = (TextView) view.findViewById(R.id.iv_email_delete);
		iv_email_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_person_email.setText("");
			}
		});
	}
	
	public static boolean isEmailValid(String eMail) {
        boolean isValid = false;
 
        String expression = "^[A-Za-z0-9\\!\\#\\%\\&\\'\\*\\+\\-\\?\\_]+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        CharSequence inputStr = eMail;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
	
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Ends the timing while hidden and restarts it when shown, so hidden time is not counted;
		// the tab bar is hidden again each time the page reappears.
		if (hidden) {
			StatisticsService.get().onPageEnd("page_bindEmail");
		} else {
			StatisticsService.get().onPageStart("page_bindEmail");
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		StatisticsService.get().onPageEnd("page_bindEmail");
		mOwnActivity.setTabHostVisible(false);
	}
}
