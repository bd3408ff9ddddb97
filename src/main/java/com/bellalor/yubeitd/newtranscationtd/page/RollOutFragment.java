/*
 * Runs a transfer-out form that shows the bank account's last four digits, an amount field and a
 * fund password field, and submits the request over EventBus. Once the view is bound and the
 * fragment is visible, loadData either fills the form from TranscationDataManeger's cached user
 * info or posts a TransQueryUserEvent request and fills the form when the response arrives. The
 * confirm button checks the amount and password, then posts a TransOutInMoneyEvent tagged with
 * OUT_MONEY_TASK. A matching response opens TransMoneyOutInSuccessActivity, and a
 * TransferAccountSuccessEvent with accessWay "2" clears the form. The fragment is registered with
 * EventBus only between onCreateView and onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOutInMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryUserEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransferAccountSuccessEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both buttons use this fragment as their click listener, and onClick, which BaseFragment
 * declares, switches on the view id.
 */
public class RollOutFragment extends BaseFragment{
    protected static final int CHANGEOVER = 2;
    private EditText et_amount_count;
    private EditText et_transaction_password;
    private TextView tv_ensure_roll_out;
    private TextView tv_cannot_roll_out;
    private TextView tv_bank_number;
    /**
     * Holds the password text from just before each edit, so afterTextChanged can tell when the
     * field goes from empty to non-empty.
     */
    private String beforeChanged="";
    /**
     * Stays false until initView has bound the views, which keeps setUserVisibleHint from loading
     * data too early.
     */
    private boolean isViewCreated = false;
    @Override
    protected int getViewId() {
        return R.layout.roll_out_change_over_fragment;
    }
    @Override
    protected void initView(int id, View view) {
        findView(view);
        // Set only after the views are bound, so setUserVisibleHint, which can run before
        // onCreateView, never loads into missing views. loadData runs from
        // setUserVisibleHint, or here when the fragment is already visible.
        isViewCreated = true;
        if (getUserVisibleHint()) {
            loadData();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps the pair balanced when the
        // view is recreated; EventBus throws if a subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: visibility alone can arrive before the views exist, and a view
        // that is not visible should not trigger a load or a request.
        if (isVisibleToUser && isViewCreated) {
            //UI is ready for updating
            loadData();
        }
    }

    private void findView(View view) {
        tv_bank_number = (TextView) view.findViewById(R.id.tv_bank_number);
        et_amount_count = (EditText) view.findViewById(R.id.et_amount_count);
        et_transaction_password = (EditText) view.findViewById(R.id.et_transaction_password);

        /**转出ui布局*/
        tv_ensure_roll_out = (TextView) view.findViewById(R.id.tv_ensure_roll_out);
        tv_cannot_roll_out = (TextView) view.findViewById(R.id.tv_cannot_roll_out);

        tv_ensure_roll_out.setOnClickListener(this);
        tv_cannot_roll_out.setOnClickListener(this);
        et_amount_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // at most two decimals, "." becomes "0.", no leading zeros
                if (s.toString().contains(".")) {
                    // Worked example: "12.345" has length 6 and the dot at index 2, so 6-1-2=3 is
                    // greater than 2; it is cut to subSequence(0,5)="12.34" and the cursor moves
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s
                                .toString()
                                .subSequence(
                                        0,
                                        s.toString().indexOf(".") + 3);
                        et_amount_count.setText(s);
                        et_amount_count.setSelection(s.length());
                    }
                }
                // The whole text is compared with ".", so a lone dot becomes "0." and the cursor
                // is placed after it at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_amount_count.setText(s);
                    et_amount_count.setSelection(2);
                }
                // For "05" only the "0" is kept, while "0.5" passes because its second character
                // is the dot; setText fires this watcher again with the corrected text, which then
                // passes every check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_amount_count.setText(s.subSequence(0, 1));
                        et_amount_count.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**输入框内容改变回调*/
        et_transaction_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Captured before the edit is applied, so the value is the text as it was before
                // this keystroke.
                beforeChanged = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String curText = et_transaction_password.getText().toString().trim();

                // Only the button background changes: an empty field sets the unclickable look,
                // and a first character typed into an empty field sets the clickable look. onClick
                // still runs its own checks whatever the background shows.
                if(TextUtils.isEmpty(curText)){
                    tv_ensure_roll_out.setBackgroundResource(R.drawable.btn_unclickable);
                }else if(TextUtils.isEmpty(beforeChanged)){
                    tv_ensure_roll_out.setBackgroundResource(R.drawable.btn_clickable);
                }
            }
        });
    }

    private void fillUI() {
        TranscationDataManeger dataManeger = TranscationDataManeger.getInstance();
        // Shows the last four characters of the account, for example "6222001234" becomes "1234".
        if(dataManeger.getmTransUserInfo().getBankAccount()!=null && !TextUtils.isEmpty(dataManeger.getmTransUserInfo().getBankAccount())) {
            tv_bank_number.setText(String.format("中国建设银行\t(尾号:%s)", dataManeger.getmTransUserInfo().getBankAccount().substring(dataManeger.getmTransUserInfo().getBankAccount().length() - 4)));
        }
        if (dataManeger.getmCurrentMoneyInfo() != null) {
            // The amount is boxed as a Double, so a value of 100 is shown as "100.0".
            et_amount_count.setHint(String.format("可提现金额%s元", Double.valueOf(dataManeger.getmCurrentMoneyInfo().getCurrentCanGetMoney())));
        }
    }

    private void loadData() {
        TranscationDataManeger dataManeger = TranscationDataManeger.getInstance();
        // Cached user info is reused; if none is cached, the request is made and fillUI runs later
        // in handleResponseTransUserInfo.
        if(null != dataManeger.getmTransUserInfo()) {
            fillUI();
        }else {
            //获取Trans user info
            requestTransUserInfo();
        }
    }

    private void requestTransUserInfo() {
        ((BaseActivity) getActivity()).showProgressDialog();
        TransQueryUserEvent.RequestEvent requestEvent = new TransQueryUserEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }


    /**========================================= 转出网络请求 ============================================*/
    /**发送转出申请*/
    private void requestMoneyOutApply() {
        ((BaseActivity) getActivity()).showProgressDialog();
        TransOutInMoneyEvent.RequestEvent requestEvent = new TransOutInMoneyEvent.RequestEvent();
        // "2" is the same accessWay value that handleTransferAccountSuccessEvent checks for before
        // clearing the form.
        requestEvent.setAccessWay("2");
        requestEvent.setFundPassword(et_transaction_password.getText().toString().trim());
        // The amount text is parsed to a Double and passed through TradeDataUtils.formatNumber
        // before it is sent.
        requestEvent.setTradeMoney(TradeDataUtils.formatNumber(Double.valueOf(et_amount_count.getText().toString().trim())));
        // Tagging the request with this task id lets handleResponseMoneyInApplyEvent skip
        // TransOutInMoneyEvent responses that belong to other requests.
        requestEvent.processTaskId = AppConstant.OUT_MONEY_TASK;
        EventBus.getDefault().post(requestEvent);
    }

    /**============================================== 转出事件回调 =======================================*/
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void handleResponseTransUserInfo(TransQueryUserEvent.ResponseEvent responseEvent) {
        // Responses tagged QUERY_USER_INIT_TASK come from a different query, so they are ignored
        // here and the progress dialog is left as it is.
        if(AppConstant.QUERY_USER_INIT_TASK != responseEvent.processTaskId) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            if (responseEvent.isSuccess()) {
                fillUI();
            } else {
                tips(responseEvent.message);
            }
        }
    }

    /**转出申请回调*/
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void handleResponseMoneyInApplyEvent(TransOutInMoneyEvent.ResponseEvent responseEvent) {
        // Only responses carrying the task id set in requestMoneyOutApply are handled, and only
        // these hide the dialog this fragment showed.
        if(AppConstant.OUT_MONEY_TASK == responseEvent.processTaskId) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            if (responseEvent.isSuccess()) {
                Bundle bundle = new Bundle();
                // The success screen receives type "2", which matches the accessWay sent with the
                // request.
                bundle.putString("type", "2");
                ActivityManager.get().forwardScreenWithBundle(getContext(), TransMoneyOutInSuccessActivity.class, bundle);
            } else {
                ((BaseActivity) getActivity()).tips(responseEvent.message);
            }
        }
    }

    /**接收转账成功事件*/
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void handleTransferAccountSuccessEvent(TransferAccountSuccessEvent event) {
        // The success event may be shared with other access ways, so only "2" clears this form.
        if("2".equals(event.accessWay)) { //转出成功
            et_amount_count.setText("");
            et_transaction_password.setText("");
            // The hint is rebuilt by reading the withdrawable amount again from
            // TranscationDataManeger.
            et_amount_count.setHint(String.format("可提现金额%s元", Double.valueOf(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentCanGetMoney())));
        }
    }

    @Override
    public String getFragmentName() {
        // An empty name is returned for this fragment.
        return "";
    }

    @Override
    public void onClick(View view) {

        switch(view.getId()) {
            case R.id.tv_ensure_roll_out:
                // Checks run in this order: an empty amount, an amount that is not above 0, an
                // amount above the withdrawable sum, and a password shorter than six characters;
                // each failure shows a tip and sends nothing. For example, with 100 withdrawable,
                // "150" gives the over-limit tip.
                if(TextUtils.isEmpty(et_amount_count.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).tips("请输入转出金额");
                    return;
                }
                if(Double.valueOf(et_amount_count.getText().toString().trim()) > 0) {
                    if(Double.valueOf(et_amount_count.getText().toString().trim()) <= TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentCanGetMoney()) {
                        if(TextUtils.isEmpty(et_transaction_password.getText().toString().trim()) || et_transaction_password.getText().toString().trim().length()<6) {
                            ((BaseActivity) getActivity()).tips("请输入6~15位资金密码");
                            return;
                        }
                        requestMoneyOutApply();
                    }else {
                        ((BaseActivity) getActivity()).tips("超出可提金额");
                    }
                }else {
                    ((BaseActivity) getActivity()).tips("转出金额必须大于0");
                }
                break;
            case R.id.tv_cannot_roll_out:
                // Logs the click with the statistics service before opening the explanation page.
                StatisticsService.get().onEvent("click_trade_tranfer_cannotTranferOut");

                Bundle bundle = new Bundle();
                bundle.putString("type","moneyException");
                // Both "cur" and "can" fall back to "0" when no current money info is cached.
                bundle.putString("cur",TranscationDataManeger.getInstance().getmCurrentMoneyInfo()!=null? TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentMoney()):"0");
                bundle.putString("can",TranscationDataManeger.getInstance().getmCurrentMoneyInfo()!=null? TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentCanGetMoney()):"0");
                TranscationWebFragment webFragment = new TranscationWebFragment();
                webFragment.setArguments(bundle);
                // The web fragment is added into realtabcontent, shown, and mRootFrag is hidden.
                // The back stack entry lets Back undo all three, and commitAllowingStateLoss lets
                // the commit go through even after the activity state has been saved.
                FragmentTransaction mFragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragTransaction.add(R.id.realtabcontent, webFragment);
                mFragTransaction.show(webFragment);
                mFragTransaction.hide(mRootFrag);
                mFragTransaction.addToBackStack(null);
                mFragTransaction.commitAllowingStateLoss();
                break;
        }
    }
}
