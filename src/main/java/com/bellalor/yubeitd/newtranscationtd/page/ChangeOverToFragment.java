/*
 * A fund transfer-in form: it shows the linked bank card, takes an amount and a fund password, and
 * posts a transfer-in request on EventBus. Data loads when the page becomes visible: from
 * setUserVisibleHint once the view exists, or from onActivityCreated if the page is already
 * visible. Cached user info in TranscationDataManeger is used when present; otherwise a query is
 * posted and its response fills in the card. Requests carry a processTaskId, and the response
 * handlers ignore any other id, so replies meant for other screens pass by. A successful submit
 * opens the success screen, and a later TransferAccountSuccessEvent with accessWay "1" clears both
 * inputs.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOutInMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryBankCodeEvent;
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

public class ChangeOverToFragment extends BaseFragment {

    public static final int ROLLOUT_TYPE = 1;
    private static final String TAG = "ChangeOverToFragment";

    /**
     * setUserVisibleHint can be called before initView has found the views. This flag, set last in
     * initView, keeps loadData from touching null views.
     */
    private boolean isViewCreated = false;
    private ImageView ivBank;
    private TextView tvBankNumber;
    private TextView tvDate;
    private EditText etAmountCount;
    private EditText etTransactionPassword;
    private TextView tvAmount;
    private TextView tvChangeOverDate;
    private TextView tvEnsureRollOut;
    private TextView tvCannotRollOut;

    @Override
    protected int getViewId() {
        return R.layout.roll_out_change_over_fragment;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    protected void initView(int id, View view) {
        ivBank = (ImageView) view.findViewById(R.id.iv_bank);
        tvBankNumber = (TextView) view.findViewById(R.id.tv_bank_number);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        etAmountCount = (EditText) view.findViewById(R.id.et_amount_count);
        etTransactionPassword = (EditText) view.findViewById(R.id.et_transaction_password);
        tvChangeOverDate = (TextView) view.findViewById(R.id.tv_change_over_date);
        tvEnsureRollOut = (TextView) view.findViewById(R.id.tv_ensure_roll_out);
        tvCannotRollOut = (TextView) view.findViewById(R.id.tv_cannot_roll_out);
        tvAmount= (TextView) view.findViewById(R.id.tv_amount);
        initTextData();
        setLisenter();
        isViewCreated = true;
    }

    /**
     * The layout is a roll-out form; these lines relabel it for transfer in and hide the
     * change-over date row.
     */
    private void initTextData() {
        tvAmount.setText("转入金额");
        etAmountCount.setHint("建议转入1000元以上金额");
        tvDate.setText("00:00 04:00, 08:30 16:00, 19:00 24:00");
        tvEnsureRollOut.setText("确定转入");
        tvCannotRollOut.setText("不能正常转入?");
        tvChangeOverDate.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads again on every switch to visible after creation. onActivityCreated covers a page
        // that is visible from the start.
        if (isVisibleToUser && isViewCreated) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    private void loadData() {
        // Cached user info is shown at once; only a missing cache triggers a network query.
        if (TranscationDataManeger.getInstance().getmTransUserInfo() != null) {
            fillBankCode();
        } else {
            requestTransUserInfo();
        }
    }

    /**
     * 填充转账银行信息
     */
    private void fillBankCode() {
        TranscationDataManeger transcationDataManeger= TranscationDataManeger.getInstance();
        // The card line shows the last four characters of the account, e.g. "6222000011112222"
        // shows "2222". The account needs at least four characters for this substring.
        if(transcationDataManeger.getmTransUserInfo().getBankAccount() != null && !TextUtils.isEmpty(transcationDataManeger.getmTransUserInfo().getBankAccount())){
            ivBank.setImageResource(R.drawable.bank);
            tvBankNumber.setText(String.format("中国建设银行\t(尾号:%s)",transcationDataManeger.getmTransUserInfo().getBankAccount().substring(
                    transcationDataManeger.getmTransUserInfo().getBankAccount().length() -4
            )));
        }
    }

    private void requestQueryBankCode() {
        TransQueryBankCodeEvent.RequestEvent requestEvent = new TransQueryBankCodeEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 请求查询客户信息接口
     */
    private void requestTransUserInfo() {
        ((BaseActivity) getActivity()).showProgressDialog();
        // The task id tags this request, so handleResponseTransUserInfo reacts only to its reply
        // and hides the progress dialog shown above.
        TransQueryUserEvent.RequestEvent requestEvent = new TransQueryUserEvent.RequestEvent();
        requestEvent.processTaskId = AppConstant.QUERY_USER_INIT_TASK;
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 请求转入资金接口
     */
    private void requestMoneyInApply(){
        ((BaseActivity) getActivity()).showProgressDialog();
        TransOutInMoneyEvent.RequestEvent requestEvent = new TransOutInMoneyEvent.RequestEvent();
        // accessWay "1" marks transfer in; handleTransferAccountSuccessEvent checks for the same
        // value.
        requestEvent.setAccessWay("1");
        requestEvent.setFundPassword(etTransactionPassword.getText().toString().trim());
        // onClick has already checked that the amount text is non-empty and greater than 0 before
        // this parse runs.
        requestEvent.setTradeMoney(TradeDataUtils.formatNumber(Double.valueOf(etAmountCount.getText().toString().trim())));
        requestEvent.processTaskId = AppConstant.IN_MONEY_TASK;
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 查询客户信息响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseTransUserInfo(TransQueryUserEvent.ResponseEvent responseEvent) {
        // Only the reply to the init query hides the dialog and fills the card.
        if (AppConstant.QUERY_USER_INIT_TASK == responseEvent.processTaskId) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            if (responseEvent.isSuccess()) {

                fillBankCode();

            } else {
                tips(responseEvent.message);
            }
        }
    }

    /**
     * 转入申请接口响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseMoneyInApplyEvent(TransOutInMoneyEvent.ResponseEvent responseEvent){
        // Only the reply to this screen's transfer-in request is handled, so a transfer-out reply
        // does not hide this dialog.
        if(AppConstant.IN_MONEY_TASK == responseEvent.processTaskId){
            ((BaseActivity) getActivity()).hideProgressDialog();
            if(responseEvent.isSuccess()){

                //提交成功,转到转账成功页面
                Bundle bundle=new Bundle();
                // The type "1" passed to the success screen matches the transfer-in accessWay.
                bundle.putString("type","1");
                ActivityManager.get().forwardScreenWithBundle(getContext(),
                        TransMoneyOutInSuccessActivity.class,bundle);

            }else{
                ((BaseActivity) getActivity()).tips(responseEvent.message);
            }
        }
    }

    /**
     * 查询银行卡接口响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQueryBankCodeResponseEvent(TransQueryBankCodeEvent.ResponseEvent responseEvent) {
        // This handler checks no task id. On success, fillBankCode reads the cached user info
        // rather than anything in this response.
        if (responseEvent.isSuccess()) {
            fillBankCode();
        } else {
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTransferAccountSuccessEvent(TransferAccountSuccessEvent event){
        // Clears the inputs only after a transfer-in success, which is accessWay "1".
        if(event.accessWay.equals("1")){
            etAmountCount.setText("");
            etTransactionPassword.setText("");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    private void setLisenter() {
        etAmountCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: "12.345" becomes "12.34" with the cursor at the end.
                // setText calls this watcher again with the shortened text, which then passes
                // unchanged.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etAmountCount.setText(s);
                        etAmountCount.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches; it becomes
                // "0." with the cursor after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etAmountCount.setText(s);
                    etAmountCount.setSelection(2);
                }

                // A leading zero must be followed by a dot. "05" is cut to "0", and "0.5" stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etAmountCount.setText(s.subSequence(0, 1));
                        etAmountCount.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTransactionPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background only shows whether a password has been typed. The click
                // handler runs its own checks regardless.
                String edit = etTransactionPassword.getText().toString();
                if (TextUtils.isEmpty(edit)) {
                    tvEnsureRollOut.setBackgroundResource(R.drawable.btn_unclickable);
                } else {
                    tvEnsureRollOut.setBackgroundResource(R.drawable.btn_clickable);
                    editStart = etTransactionPassword.getSelectionStart();
                    editEnd = etTransactionPassword.getSelectionEnd();
                }
            }
        });

        tvEnsureRollOut.setOnClickListener(this);
        tvCannotRollOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks in order: an empty amount, an amount not above 0 such as "0.00", then a
            // password that is empty or shorter than six characters. Only when all pass is the
            // request sent.
            case R.id.tv_ensure_roll_out:
                //判断金额和密码
                if (TextUtils.isEmpty(etAmountCount.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).tips("请输入转入金额");
                } else if (!(Double.valueOf(etAmountCount.getText().toString().trim()) > 0)) {
                    ((BaseActivity) getActivity()).tips("转入金额必须大于0");
                } else if (TextUtils.isEmpty(etTransactionPassword.getText().toString().trim())
                        || etTransactionPassword.getText().toString().trim().length() < 6) {
                    ((BaseActivity) getActivity()).tips("请输入6~15位资金密码");
                } else {
                    requestMoneyInApply();
                }
                break;
            case R.id.tv_cannot_roll_out:
                StatisticsService.get().onEvent("click_trade_tranfer_cannotTranferIn");
                Bundle bundle = new Bundle();
                bundle.putString("type","moneyException");
                // Passes the current and withdrawable amounts from the cached money info, or "0"
                // when none is cached.
                bundle.putString("cur", TranscationDataManeger.getInstance().getmCurrentMoneyInfo()!= null?TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentMoney()):"0");
                bundle.putString("can",TranscationDataManeger.getInstance().getmCurrentMoneyInfo()!= null?TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentCanGetMoney()):"0");
                TranscationWebFragment webFragment = new TranscationWebFragment();
                webFragment.setArguments(bundle);
                // Adds the web page in the activity's realtabcontent container and hides
                // mRootFrag. The back stack entry lets Back return to this form, and
                // commitAllowingStateLoss avoids an exception if the state has already been saved.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent,webFragment);
                transaction.show(webFragment);
                transaction.hide(mRootFrag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
        }
    }
}
