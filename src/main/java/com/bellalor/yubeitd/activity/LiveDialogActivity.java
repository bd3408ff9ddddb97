/*
 * Shows a dialog-styled screen for sending a question to the teacher whose id, name, introduction
 * and avatar URL arrive as Intent extras. The send button posts the trimmed text through
 * requestSubmitQuestion with task id 1044. The base class delivers the reply to onUpdateUI, which
 * shows a tip and closes the screen. A TextWatcher on the input switches the send button's
 * background colour as text is typed or cleared.
 */
package com.bellalor.yubeitd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.Utils;

/**
 *
 	@filename				LiveDialogActivity.java

 	@annotation			interaction activity．
 */
public class LiveDialogActivity extends BaseActivity {
	
	private TextView tv_name_dialog;
	private TextView tv_analyst_describe_dialog;
	private CircleImageView iv_person_analyst_head;
	private EditText editText;
	/**
	 * Defaults to 0 when the launching Intent has no teachId extra; it is sent unchanged as
	 * teacher_id.
	 */
	private int teachId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_live_dialog);
		Intent intent = getIntent();
		teachId = intent.getIntExtra("teachId", 0);
		String teachName = intent.getStringExtra("teachName");
		String teachIntroduce = intent.getStringExtra("teachIntroduce");
		String teachUrl = intent.getStringExtra("teachUrl");
		
		iv_person_analyst_head = (CircleImageView)findViewById(R.id.iv_person_analyst_head);
		Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_person_analyst_head, teachUrl, R.drawable.person_head);
		
		tv_name_dialog = (TextView)findViewById(R.id.tv_name_dialog);
		tv_name_dialog.setText(teachName);
		tv_analyst_describe_dialog = (TextView)findViewById(R.id.tv_analyst_describe_dialog);
		tv_analyst_describe_dialog.setText(teachIntroduce);
		final Button analyst_question_transport = (Button)findViewById(R.id.analyst_question_transport);
		// The click listener reads the editText field only when clicked, so it works even though
		// that field is assigned further down in onCreate.
		analyst_question_transport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The emptiness check uses the trimmed text, which is also what gets
				// sent.
				if(!TextUtils.isEmpty(editText.getText().toString().trim())){
					// User id and token come from the logged-in user held in GlobalData, so
					// mUserInfoBean must be set before a question can be sent.
					requestSubmitQuestion(GlobalData.get().mUserInfoBean.getUserid(),
							GlobalData.get().mUserInfoBean.getAccess_token(),
							teachId,
							editText.getText().toString().trim());
				}else{
					tips("您还没有输入问题呢？");
				}
			}
		});
		
		editText = (EditText)findViewById(R.id.et_question_custome);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any text change, including a deletion, sets this colour; afterTextChanged then
				// restores the idle colour once the box is empty.
				analyst_question_transport.setBackgroundColor(0xffebaf2f);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (editText.getText().toString().length() == 0) {
					analyst_question_transport.setBackgroundColor(0xffc4c5c6);
				} 
				// Compares the untrimmed length for equality, so the tip appears on every edit
				// that leaves exactly 200 characters and not at other lengths.
				if (editText.getText().toString().length() == 200){
					tips("问题内容最多只能200字哦！");
				}
			}
		});
		
		RelativeLayout iv_dialog_close = (RelativeLayout)findViewById(R.id.iv_dialog_close);
		iv_dialog_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	 @Override
		public void onUpdateUI(int taskId, Object data ) {
		if(null != data){
			// 1044 is the task id that requestSubmitQuestion passes, so only the submit reply is
			// handled here; null data leaves the screen open.
			if(taskId == 1044){
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String)data);
				if(valueBean.getRetcode() == 1){
					tips("提交成功");
					finish();
				}else{
					// Any code other than 1 still closes the screen; the server message is shown
					// for every such code except -2.
					if(valueBean.getRetcode() != -2)
					tips(valueBean.getRetmsg());
					finish();
				}
			}
		}
	 }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 提交问题
	 * 
	 * @param userid
	 * @param access_token
	 * @param teacher_id
	 * @param question_content
	 */
	private void requestSubmitQuestion(int userid, String access_token, int teacher_id, String question_content){
		// Starts from the shared common parameters and adds the user's credentials, the teacher id
		// and the question text.
		RequestParams params = DateUtils.getCommonParams();
		params.add("userid", String.valueOf(userid));
		params.add("access_token", access_token);
		params.add("teacher_id", String.valueOf(teacher_id));
		params.add("question_content", question_content);
		httpClientPostRequest("https://api.tradeapp.example/app_api_v20/characterLive/questionSumbit", this, 1044, params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            // Returning false leaves the key unconsumed, so the framework's own back handling
            // still runs after finishScreen.
            finishScreen();
        }
		return false;
	}
}
