/*
 * Withdrawal screen that is added over the main tab content and hides the tab host while its view
 * exists or whenever it is shown again. When its view is built, it fills the tip text from any
 * cached balance body and posts a balance request, and the response refreshes that text. Tapping
 * the button with non-blank input posts a withdrawal request carrying the trimmed amount. A
 * successful response hands the returned URL to clickAdverToPage, while a failure shows the
 * message. Every request shows the progress dialog, and every response handler hides it.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseGetBalanceBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpdbWithdrawFragment extends BaseFragment implements View.OnTouchListener {
    private EditText mEditText;
    private TextView mTextView;
    private Button mButton;
    /**
     * Remembers the last empty state so text size and button background are changed only when
     * input moves between empty and non-empty.
     */
    private boolean isEditEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ((MainActivity)getActivity()).setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((MainActivity)getActivity()).setTabHostVisible(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            ((MainActivity)getActivity()).setTabHostVisible(false);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.spdb_withdraw_fragment;
    }

    @Override
    public  String getFragmentName(){
        return "提现";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so taps do not fall through to
        // views behind this added fragment.
        return true;
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        view.setOnTouchListener(this);
        left.setVisibility(View.VISIBLE);
        mEditText = (EditText) view.findViewById(R.id.spdb_withdraw_edit);
        mTextView = (TextView) view.findViewById(R.id.spdb_withdraw_tips);
        mButton = (Button) view.findViewById(R.id.spdb_withdraw_btn);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is checked, so "  " counts as empty (size 15, unclickable style);
                // typing "5" switches to size 26 and the clickable style, and "50" then changes
                // nothing because isEditEmpty is already false.
                String temp = mEditText.getText().toString().trim();
                if(TextUtils.isEmpty(temp)){
                    isEditEmpty = true;
                    mEditText.setTextSize(15);
                    mButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.btn_unclickable));
                }else if(isEditEmpty){
                    isEditEmpty = false;
                    mEditText.setTextSize(26);
                    mButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.btn_clickable));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mButton.setOnClickListener(this);
        fillUi();
        requestBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:{
                ((MainActivity)getActivity()).goBack();
            }break;
            case R.id.spdb_withdraw_btn:{
                // The button's background is only visual; this check is what blocks blank
                // submissions.
                if(!TextUtils.isEmpty(mEditText.getText().toString().trim())){
                    requestWithdraw();
                }
            }break;
        }
    }

    private void fillUi(){
        SpdbResponseGetBalanceBody body = TranscationDataManeger.getInstance().getSpdbBalanceBody();
        if(body != null){
            // Inserts the bound account number and the bank code from the cached balance body into
            // the tip sentence.
            mTextView.setText(String.format("提现将会从您的浦发电子银行账户余额转入至你绑定的尾号为%s的%s卡内，具体提现记录信息，以浦发银行记录为准。",body.getBindAccountNo(), body.getAccountOpenBankCode()));
        }
    }

    private void requestBalance(){
        ((BaseActivity)getActivity()).showProgressDialog();
        SpdbGetBalanceEvent.RequestEvent event = new SpdbGetBalanceEvent.RequestEvent();
        EventBus.getDefault().post(event);
    }

    private void requestWithdraw(){
        ((BaseActivity)getActivity()).showProgressDialog();
        SpdbGetMoneyEvent.RequestEvent event = new SpdbGetMoneyEvent.RequestEvent();
        // The amount is sent as the trimmed text exactly as typed.
        event.setMoney(mEditText.getText().toString().trim());
        EventBus.getDefault().post(event);
    }

    //====================================订阅者========================================//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbGetMoneyEvent(SpdbGetMoneyEvent.ResponseEvent responseEvent){
        ((BaseActivity)getActivity()).hideProgressDialog();
        if(responseEvent.isSuccess()){
            // On success the returned URL is opened through clickAdverToPage from the base
            // fragment.
            clickAdverToPage(this,responseEvent.getUrl());
        }else{
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbGetBalanceEvent(SpdbGetBalanceEvent.ResponseEvent responseEvent){
        ((BaseActivity)getActivity()).hideProgressDialog();
        if(responseEvent.isSuccess()){
            // A failed balance response only hides the dialog and leaves the tip text unchanged.
            fillUi();
        }
    }
}
