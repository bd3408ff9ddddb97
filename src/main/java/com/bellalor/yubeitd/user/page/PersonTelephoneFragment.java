/*
 * Drives a two-step form. checkPhone validates the mobile field before requestVerification asks
 * the server for an SMS code. On save, check and checkPhone must both pass before requestChangePwd
 * posts the mobile, the new value and the code. Both requests report back through onUpdateUI, told
 * apart by task ids 1029 and 1030; a parsed retcode of 1 means success, and anything else shows
 * the server's retmsg. The masked number from the encryptionTelephone argument is only displayed,
 * and the tab host is hidden from creation until the view is destroyed.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class PersonTelephoneFragment extends BaseFragment implements View.OnTouchListener{
	
	private EditText et_mobile;
	private EditText et_verify_code;
	private EditText et_new_phone;
	private EditText et_comfirm_new;
	private Button btn_verify;
	private Button btn_commit;
	/**
	 * Masked telephone from the arguments, shown in the telephone_encryption view and not used in
	 * any request.
	 */
	private String number;
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	  @Override
	protected int getViewId() {
			return R.layout.person_telephone;
		}

	  @Override
		public String getFragmentName() {
			return "绑定手机";
		}
	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addScreen();
			mOwnActivity.setTabHostVisible(false);
			// Requires an arguments bundle; a missing key leaves number null, and the label then
			// shows empty text.
			number=getArguments().getString("encryptionTelephone");
		}
	  @Override	
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  return super.onCreateView(inflater, container, savedInstanceState);
		}
		@Override
		protected void initView(int id, View view) {
			super.initView(id, view);
			view.setOnTouchListener(this);
			View top = view.findViewById(R.id.personal_Telephone_top);
			top.setVisibility(View.VISIBLE);
			left = top.findViewById(R.id.layout_left);
			left.setVisibility(View.VISIBLE);
			TextView telephone_encryption = (TextView)view.findViewById(R.id.telephone_encryption);
			telephone_encryption.setText(number);
			et_mobile = (EditText) view.findViewById(R.id.telephoneNumber);
			et_verify_code = (EditText) view.findViewById(R.id.et_verification);
			et_new_phone = (EditText) view.findViewById(R.id.et_new_phone);
			et_comfirm_new = (EditText) view.findViewById(R.id.et_comfirm_new);
			btn_verify = (Button) view.findViewById(R.id.btn_verification);
			btn_commit=(Button) view.findViewById(R.id.btn_telephone_save);
			// Both buttons route to this fragment's onClick, which switches on the view id.
			btn_verify.setOnClickListener(this);
			btn_commit.setOnClickListener(this);
	
		}
		
		@Override
		public void onUpdateUI(int taskId, Object data) {
			super.onUpdateUI(taskId, data);
			// A null result is ignored with no tip. Otherwise data must be the raw JSON string of
			// the response, because it is cast to String before parsing.
			if(data != null){
				if(1029==taskId){
					BaseJsonParser jsonParser = new ReturnValueParse();
					ReturnValueBean valueBean=(ReturnValueBean) jsonParser.parseJson((String)data);
					if(valueBean.getRetcode()!=1){
						tips(valueBean.getRetmsg());
					}else{
						tips("验证短信已成功发送至您的手机，请注意查收。");
						
					}
				}else if(1030==taskId){
					BaseJsonParser jsonParser = new ReturnValueParse();
					ReturnValueBean valueBean=(ReturnValueBean) jsonParser.parseJson((String)data);
					if(valueBean.getRetcode()!=1){
						tips(valueBean.getRetmsg());
					}else{
						// Success records an analytics event before showing the tip, and the page
						// stays open.
						MobclickAgent.onEvent(mOwnActivity, "findPasswordSuccess");
						tips("修改成功");
						}
					}
			}
		}
		@Override
		public void onClick(View v) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.layout_left:
				mOwnActivity.goBack();
				break;
			case R.id.btn_telephone_save:
				// The && short-circuits, so checkPhone runs only after check passes, and one tap
				// shows the tip of at most one failing rule.
				if (check()&&checkPhone()) {
					hideInputMethod();	
					requestChangePwd();
					
				}
				break;
				
			case R.id.btn_verification:
				// The trimmed number is read before validation, and checkPhone reads the same
				// field again, so both see the same text.
				String mobile = et_mobile.getText().toString().trim();
				if (checkPhone() ) {
				hideInputMethod();
					requestVerification(mobile);
				}
				break;
			}	
		}
	
	    private boolean checkPhone(){
			boolean flag = false;
			// The empty test uses the untrimmed text, so input of only spaces passes it and goes
			// on to Utils.isMobile as an empty trimmed string.
			if(null == et_mobile || TextUtils.isEmpty(et_mobile.getText().toString())){
				tips("手机号码不能为空,,,");
			}else{
				if(Utils.isMobile(et_mobile.getText().toString().trim())){
					flag = true;
				}else{
					tips("请输入合法的手机号码");
				}
			}
			return flag;
		}
		/**
		 * Checks rules in a fixed order and shows the tip of the first one that fails: code
		 * present, code of four characters accepted by Utils.isNumeric, new value present,
		 * confirmation present, trimmed new value at least six characters, and new value equal to
		 * the confirmation. For example, the code '12a4' stops at the format tip. If the code or
		 * new-value field is null, it returns false with no tip.
		 */
		private boolean check(){
			boolean flag = false;
			if(null==et_verify_code||null==et_new_phone){
				return flag;
			}else if(Utils.notEmpty(et_verify_code.getText().toString())){
				if((et_verify_code.getText().toString().trim().length()==4)&&Utils.isNumeric(et_verify_code.getText().toString().trim())){
					if (Utils.notEmpty(et_new_phone.getText().toString())) {
						if (Utils.notEmpty (et_comfirm_new.getText().toString())) {
							if (et_new_phone.getText().toString().trim().length() >= 6) {
								if (et_new_phone.getText().toString().trim()
										.equals(et_comfirm_new.getText().toString().trim())) {
									flag=true;
								} else {
									tips("两次输入密码不一致，请重新输入");
								}
							} else {
								tips("密码长度必须大于等于6");
							}
						}else{
							tips("请输入确认密码");
						}	
						
					}else{
						tips("请输入密码");
						}
				}else{
					tips("请输入正确格式的手机验证码");
				}	
				
			}else{tips("请输入手机验证码");}
						
			return flag;
		}
	    
		private void requestVerification(String mobile) {
			RequestParams params=getCommonParams();
			// The request carries userid 0 and an empty access_token rather than a session, and
			// its reply returns through onUpdateUI as task 1029.
			params.add("verify_type", "3");
			params.add("userid","0");
			params.add("access_token", "");
			params.add("mobile", mobile);
			httpRequest("https://api.brokerapp.example/api/v1/uc/getRegSMSVcode", 1029, params);
		}
		
		
	   private void requestChangePwd(){
			RequestParams params=getCommonParams();
			// Fields are trimmed again here, matching what check and checkPhone validated; the
			// reply returns as task 1030.
			params.add("mobile", et_mobile.getText().toString().trim());
			params.add("new_phone", et_new_phone.getText().toString().trim());
			params.add("verify_code",et_verify_code.getText().toString().trim());
			params.add("userid","0");
			params.add("access_token", "");
			httpPostRequest("https://api.brokerapp.example/api/v1/uc/restPassword", 1030, params);		
		}
		@Override
		public void onHiddenChanged(boolean hidden) {
				super.onHiddenChanged(hidden);
				// Showing the page re-hides the tab host; hiding it does nothing extra.
				if (!hidden) {
					mOwnActivity.setTabHostVisible(false);
				}
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
		}
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Restores the tab host hidden in onCreate.
			mOwnActivity.setTabHostVisible(true);
		}


}
