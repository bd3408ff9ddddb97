/*
 * Lets a signed-in user change the login password. The form checks the old, new and confirmation
 * fields locally, then posts the old and new passwords with the user's id and token as task 1053.
 * The reply comes back through onUpdateUI, which forwards it to a Handler. The Handler hides the
 * progress view and parses the result; on success it stores the username and new password in the
 * "login_admin" preferences and leaves the page. The jyj_tv_forget_pwd link puts a
 * FindPassWordFragment on the back stack, and the visibility callbacks keep the tab bar hidden and
 * the page statistic started or ended while this page is shown.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ModifyJYJPwdReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ModifyJYJPwdReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.umeng.socialize.utils.Log;

public class JYJModifyPwd extends BaseFragment implements View.OnTouchListener
{

    private Button jyj_btn_confirm_modify_pwd;
    private EditText jyj_edt_old_pwd, jyj_edt_new_pwd, jyj_edt_confirm_new_pwd;
    private View progress;
    private int pwdType;
    /**
     * Opened only when a change succeeds, to store the username under "admin" and the new password
     * under "pwd".
     */
    private SharedPreferences login_admin;
    /**
     * Recreated at the start of every click; only the jyj_tv_forget_pwd branch adds, hides, shows
     * and commits through it.
     */
    private FragmentTransaction transaction;
    private TextView jyj_tv_forget_pwd;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addScreen();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {        
        // Hides the tab bar and starts the page statistic; onDestroyView undoes both, and
        // onHiddenChanged repeats or ends them as the page is shown or hidden.
        mOwnActivity.setTabHostVisible(false);
        StatisticsService.get().onPageStart("page_editPassword");
		return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void initView(int id, View view)
    {
        super.initView(id, view);
        // Sends touches on the root view to this fragment's onTouch, which consumes them so they
        // are not passed on behind this layout.
        view.setOnTouchListener(this);
        progress = view
                .findViewById(R.id.jyj_progress_transaction_modify_pwd);
        
        View top = view.findViewById(R.id.jyj_modify_pwd_top);
        top.setVisibility(View.VISIBLE);
        
        // left is inherited from BaseFragment; here it is bound to the header's back area, whose
        // id has its own case in onClick.
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);
        
        jyj_edt_old_pwd = (EditText)view.findViewById(R.id.jyj_edt_old_pwd);
        jyj_edt_new_pwd = (EditText)view.findViewById(R.id.jyj_edt_new_pwd);
        jyj_edt_confirm_new_pwd = (EditText)view
                .findViewById(R.id.jyj_edt_confirm_new_pwd);
        jyj_btn_confirm_modify_pwd = (Button)view
                .findViewById(R.id.jyj_btn_confirm_modify_pwd);
        // The confirm button and the jyj_tv_forget_pwd link both route to this fragment's onClick,
        // which dispatches on the view id.
        jyj_btn_confirm_modify_pwd.setOnClickListener(this);
        jyj_tv_forget_pwd = (TextView)view.findViewById(R.id.jyj_tv_forget_pwd);
        jyj_tv_forget_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        jyj_tv_forget_pwd.getPaint().setAntiAlias(true);
        jyj_tv_forget_pwd.setOnClickListener(this);
    }
    
    @Override
    public void onUpdateUI(int taskId, Object data)
    {
        // A null result posts nothing, so the Handler does not run and the progress view shown by
        // httpRequestModifyPwd is left as it is.
        if (data != null)
        {
            // Hands the raw result to mHandler with the task id as the message code, so parsing
            // and view updates happen in handleMessage.
            Message msg = Message.obtain();
            msg.what = taskId;
            msg.obj = data;
            mHandler.sendMessage(msg);
            
        }
    }
    
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * fragment; each message it handles first hides the progress view, whatever its task id.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            setProgressShow(progress, false);
            switch (msg.what)
            {
                case 1053:
                    // 修改密码接口
                    if (msg.obj.toString().equals("-1001")
                            || msg.obj.toString().equals("-1009")
                            || msg.obj.toString().equals("-1100")) {
                        
                    } else {
                        
                        // A result equal to any of the three codes checked above ends the handling
                        // with no message; any other result is parsed as the JSON reply.
                        BaseJsonParser json = new ModifyJYJPwdReturnValueParse();
                        ModifyJYJPwdReturnValueBean ModifyPwdBean = (ModifyJYJPwdReturnValueBean)json
                                .parseJson((String)msg.obj);
                        // A null parse result shows nothing; retcode 1 is success, and any other
                        // code shows the server's retmsg as a tip.
                        if (ModifyPwdBean != null) {
                            Log.e("修改密码返回信息", ModifyPwdBean.toString());
                            if (ModifyPwdBean.getRetcode() == 1) {
                                // Reads the new-password field now, when the reply arrives, not
                                // when the request was sent; commit() writes synchronously, so the
                                // values are stored before goBack() leaves the page.
                                login_admin = mOwnActivity.getSharedPreferences(
                                        "login_admin", Context.MODE_PRIVATE);
                                SharedPreferences.Editor login_editor = login_admin.edit();
                                login_editor.putString("admin", GlobalData
                                        .get().mUserInfoBean.getUsername());
                                login_editor.putString("pwd",
                                        jyj_edt_new_pwd.getText().toString()
                                                .trim());
                                login_editor.commit();
                                tips("修改密码成功!");
                                mOwnActivity.goBack();
                                
                            } else {
                                tips(ModifyPwdBean.getRetmsg());
                            }
                        }
                    }
                    
                    break;
                
            }
        };
    };
    
    @Override
    protected int getViewId()
    {
        return R.layout.jyj_modify_pwd;
    }
    
    @Override
    public String getFragmentName()
    {
        
        return "修改登录密码";
    }
    
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        //每一次点击开始一个流程
        switch (v.getId())
        {
            case R.id.jyj_btn_confirm_modify_pwd:
                // Checks run in the order old, new, confirm, length, match, and the first failure
                // shows its own tip. The emptiness checks use untrimmed text but the length and
                // match checks use trimmed text, so a new password of three spaces passes the
                // emptiness check, trims to length 0 and fails the range check.
                if (!jyj_edt_old_pwd.getText().toString().equals("")) {
                    if (!jyj_edt_new_pwd.getText().toString().equals("")) {
                        if (!jyj_edt_confirm_new_pwd.getText().toString()
                                .equals("")) {
                            String newPwd = jyj_edt_new_pwd.getText()
                                    .toString().trim();
                            String confirmNewPwd = jyj_edt_confirm_new_pwd
                                    .getText().toString().trim();
                            // Both bounds are inclusive on the trimmed text: 6 and 16 characters
                            // pass, 5 and 17 fail.
                            if (6 <= newPwd.length() && newPwd.length() <= 16) {
                                if (confirmNewPwd.equals(newPwd)) {
                                    // Hides the soft keyboard before sending; toggleSoftInput
                                    // flips the keyboard state rather than forcing it closed.
                                    InputMethodManager imm = (InputMethodManager)mOwnActivity
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(0,
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                    httpRequestModifyPwd();
                                } else {
                                    tips("两次输入的密码不相等，请重新输入");
                                }
                                
                            } else {
                                tips("新密码不合法");
                            }
                        } else {
                            tips("请确认新密码");
                        }
                    } else {
                        tips("新密码不能为空!");
                    }
                } else {
                    tips("旧密码不能为空!");
                }
                break;
            case R.id.jyj_tv_forget_pwd:
                    // Adds the recovery page inside realtabcontent and hides this one instead of
                    // replacing it, so this fragment and its entered text stay alive. The
                    // back-stack entry lets Back undo the add and show this page again, which
                    // calls onHiddenChanged(false).
                    FindPassWordFragment findPwdFragment = new FindPassWordFragment();
                    transaction.add(R.id.realtabcontent, findPwdFragment);
                    transaction.hide(this);
                    transaction.show(findPwdFragment);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the commit run even after the activity has
                    // saved its state, at the cost that the change may be lost if the activity is
                    // later restored.
                    transaction.commitAllowingStateLoss();
                break;

        case R.id.layout_left:
        {
        	mOwnActivity.goBack();
        }
        break;
        default:
            break;
        }
    }
    
    /**
     * 修改密码接口
     */
    private void httpRequestModifyPwd()
    {
        // Shows the progress view; mHandler hides it when the reply message arrives.
        this.setProgressShow(progress, true);
        RequestParams params = getCommonParams();
        // Without a logged-in user the id and token are sent as empty strings rather than left
        // out.
        if (GlobalData.get().mUserInfoBean == null) {
            params.add("userid", "");
            params.add("access_token", "");
        } else {
        params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
        params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
    }
        // Taken from the confirmation field, which onClick has already checked equals the trimmed
        // new password, so both fields give the same value.
        params.add("new_password", jyj_edt_confirm_new_pwd.getText().toString().trim());
        params.add("old_password", jyj_edt_old_pwd.getText().toString().trim());
        
        // Sent as a POST with task id 1053, the case that mHandler matches.
        httpPostRequest("https://api.tradeapp.example/api/v1/uc/change_login_pwd", 1053, params);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Each show starts the statistic and hides the tab bar again, and each hide ends the
        // statistic, so start and end stay paired across the round trip to the recovery page.
        if (!hidden)
        {
            // 统计页面
            StatisticsService.get().onPageStart("page_editPassword");
            mOwnActivity.setTabHostVisible(false);
        }
        else
        {
            StatisticsService.get().onPageEnd("page_editPassword");
        }
    };
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
        // Ends the statistic and gives the tab bar back to the activity as the view is torn down.
        StatisticsService.get().onPageEnd("page_editPassword");
        mOwnActivity.setTabHostVisible(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returning true consumes the event, so touches on empty areas of the page stop here.
        return true;
    }
    
}
