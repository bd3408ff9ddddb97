/*
 * Lets the user edit a nickname. The current name arrives in the fragment arguments. A text
 * watcher strips every character that is not an ASCII letter, digit or CJK ideograph as the user
 * types. On save, a non-blank name that differs from the starting one goes to the linked
 * PersonalInfoFragment for the server update and is broadcast under the PERSON_NAME_CALLBACK
 * action; then the keyboard is hidden and the page closes. Page statistics follow view creation,
 * hiding, showing and view destruction, and the activity's tab host stays hidden while the page is
 * visible.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PersonNameFragment extends BaseFragment implements View.OnTouchListener{
	
	private EditText et_person_name;
	 /**
	  * Name passed in as the personName argument; it prefills the field and is compared on save to
	  * tell whether anything changed.
	  */
	 private  String nickame; 
	 private PersonalInfoFragment personalInfoFragment;

	 /**
	  * Must be called before the user saves a changed name, since the save handler calls
	  * requestUpdatePersonInfo on this reference.
	  */
	 public void setInfoFragment(PersonalInfoFragment personalInfoFragment) {
		this.personalInfoFragment = personalInfoFragment;
	 }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	  @Override
	protected int getViewId() {
			return R.layout.person_name;
		}

	  @Override
		public String getFragmentName() {
			return "更改名字";
		}
	  @Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				addScreen();
				mOwnActivity.setTabHostVisible(false);
				// getArguments() must be non-null here, so the fragment has to be created with an
				// arguments bundle.
				nickame=getArguments().getString("personName");
			}
		 @Override	
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  StatisticsService.get().onPageStart("page_editNickname");
		  return super.onCreateView(inflater, container, savedInstanceState);
		}
	 
	  /**
	   * Runs after each edit and filters the whole field. If anything was removed it shows the tip
	   * and writes the filtered text back with the cursor at its end, e.g. 'ab c!' becomes 'abc'.
	   * Writing back fires this watcher again, but the text then already equals its filtered form,
	   * so the loop stops after one pass.
	   */
	  TextWatcher nameWatch = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {	
				String str = "";
				String text = et_person_name.getText().toString();
				str = stringFilter(text.toString());
				if(!text.equals(str)){
					tips("只能输入字母、数字、汉字!");
					et_person_name.setText(str);
					et_person_name.setSelection(str.length());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		};
		@Override
		protected void initView(int id, View view) {
			super.initView(id, view);
			view.setOnTouchListener(this);
			// One bundle is made per view creation and reused by every save click, with the
			// investName entry overwritten each time.
			final Bundle bd = new Bundle();
			View top = view.findViewById(R.id.person_name_top);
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
			right = top.findViewById(R.id.layout_right);
			right.setVisibility(View.VISIBLE);
			mRightText = (TextView) right.findViewById(R.id.text_right);
			mRightText.setCompoundDrawables(null, null, null, null);
			mRightText.setText("保存");
			right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The name is trimmed before every check and use, so a blank or
					// whitespace-only entry shows the empty-name tip and the page stays open.
					if (Utils.notEmpty(et_person_name.getText().toString().trim())) {
						// An unchanged name sends no request or broadcast; it only shows the
						// success tip before the page closes.
						if (!et_person_name.getText().toString().trim().equals(nickame)) {
							bd.putString("investName", et_person_name.getText().toString().trim());
							personalInfoFragment.requestUpdatePersonInfo("nick_name", et_person_name.getText().toString().trim());
							Intent mIntent = new Intent("PERSON_NAME_CALLBACK");
							mIntent.putExtras(bd);
							mOwnActivity.sendBroadcast(mIntent);
						}else{
							tips("保存成功");
						}
						hideInputMethod();
						mOwnActivity.goBack();
					} else {
						tips("昵称不能为空");
					}
					
					
				}
			});
			et_person_name = (EditText) view.findViewById(R.id.et_person_name);
			// The watcher is attached before the name is filled in, so the prefilled name passes
			// through the same filter. When the argument equals the placeholder text, the field is
			// left empty.
			et_person_name.addTextChangedListener(nameWatch);
			if (!"未设置".equals(nickame)) {
				et_person_name.setText(nickame);
			}
				
		}
		private String stringFilter(String s) throws PatternSyntaxException{
			// Matches any single character outside A-Z, a-z, 0-9 and the CJK unified ideographs
			// range U+4E00 to U+9FA5; replaceAll removes each match, so spaces and punctuation are
			// dropped as well.
			String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(s);
			return m.replaceAll("").trim();
		}
	    @Override
	    public void onHiddenChanged(boolean hidden) {
	            super.onHiddenChanged(hidden);
	            if (hidden) {
	                StatisticsService.get().onPageEnd("page_editNickname");
	            } else {
	                StatisticsService.get().onPageStart("page_editNickname");
	                ((MainActivity) getActivity()).setTabHostVisible(false);
	            }
	    }
	    
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Ends the page statistics started in onCreateView.
            StatisticsService.get().onPageEnd("page_editNickname");
            setAllowEnterTransitionOverlap(false);
			mOwnActivity.setTabHostVisible(false);
        }
}
