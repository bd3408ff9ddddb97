/*
 * Shows a recharge form that moves money from the user's bound bank card into an electronic
 * account, and hides the bottom tab bar while it is on screen. initView wires the amount field and
 * buttons, fills the tip text from the cached balance and posts a balance request. The recharge
 * button posts a recharge request event with the typed amount. Each request shows a progress
 * dialog that the matching EventBus subscriber hides on the main thread. A recharge response opens
 * either a success dialog, which refreshes the balance and navigates back, or a failure dialog
 * that leaves the form open for another try.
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

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbAfterRechargeShowTipsEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbInterBankChargeMondyEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.view.SpdbRechargeFailureDialog;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpdbRechargeFragment extends BaseFragment implements View.OnTouchListener{

    private EditText mEditText;

    private TextView mRechargeTips;

    private TextView mRechargeTips1;

    private Button mButton;

    /**
     * Tracks whether the amount was empty at the last text change, so the larger text size and
     * clickable background are applied only on the switch from empty to non-empty.
     */
    private boolean isEditEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the two @Subscribe handlers only receive
        // responses while this view exists; registering twice without unregistering makes EventBus
        // throw.
        EventBus.getDefault().register(this);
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
        // Coming back into view after being hidden by another fragment hides the tab bar again,
        // because the hide in initView does not run on a hide/show switch.
        if(!hidden){
            ((MainActivity)getActivity()).setTabHostVisible(false);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.spdb_recharge;
    }

    @Override
    public String getFragmentName() {
        return getResources().getString(R.string.recharge);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        //拦截根布局的触摸事件
        view.setOnTouchListener(this);

        //隐藏底部tab栏
        ((MainActivity)getActivity()).setTabHostVisible(false);

        left.setVisibility(View.VISIBLE);

        mEditText = (EditText) view.findViewById(R.id.spdb_recharge_money_value);
        mRechargeTips = (TextView) view.findViewById(R.id.spdb_recharge_tips);
        mRechargeTips1 = (TextView) view.findViewById(R.id.spdb_recharge_tips1);
        mButton = (Button) view.findViewById(R.id.spdb_recharge_btn);

        // onClick handles the recharge button and the limit link; the button keeps firing while
        // the field is empty, since only its background changes.
        mButton.setOnClickListener(this);
        //根据输入修改样式
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming makes input of only spaces count as empty. Example: typing '5' sets
                // 26sp and the clickable background once, typing '50' next skips both, and
                // deleting back to '' sets 15sp and the unclickable background.
                String content = mEditText.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    isEditEmpty = true;
                    mEditText.setTextSize(15f);
                    mButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.btn_unclickable));
                }else{
                    if(isEditEmpty){
                        isEditEmpty = false;
                        mEditText.setTextSize(26f);
                        mButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.btn_clickable));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        view.findViewById(R.id.spdb_recharge_bank_limit_introduce_entrance).setOnClickListener(this);

        fillUi();
        requestBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.spdb_recharge_btn:
                // This check is the only gate against an empty amount; no numeric check is made
                // before the request is posted.
                if(!TextUtils.isEmpty(mEditText.getText().toString().trim())){
                    requestRecharge();
                }
                break;
            case R.id.layout_left:
                ((MainActivity)getActivity()).goBack();
                break;
            case R.id.spdb_recharge_bank_limit_introduce_entrance:
                clickAdverToPage(this,"http://www.gold-broker.example/yx/openingSteps/limit_Description.html");
                break;
        }
    }

    /**
     * fillUi
     */
    private void fillUi(){
        // Needs a cached balance body; without one the tips keep their layout text until
        // handleSpdbGetBalanceEvent calls this again after a successful response. The first
        // placeholder takes the bound account number, the second the account open bank code.
        if(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null){
            mRechargeTips.setText(String.format("充值将从您的尾号为%s的%s卡转入至浦发电子账户中，请确保绑定银行卡资金充值",TranscationDataManeger.getInstance().getSpdbBalanceBody().getBindAccountNo(),TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountOpenBankCode()));
            mRechargeTips1.setText("充值成功后，还需进行入金操作方可交易");
        }
    }

    /**
     * request recharge
     */
    private void requestRecharge(){
        ((BaseActivity)getActivity()).showProgressDialog();
        // The amount travels as the trimmed string, e.g. ' 100 ' becomes '100';
        // handleSpdbInterBankChargeMoneyEvent receives the response and hides the progress dialog
        // shown above.
        SpdbInterBankChargeMondyEvent.RequestEvent requestEvent = new SpdbInterBankChargeMondyEvent.RequestEvent();
        requestEvent.setMoney(mEditText.getText().toString().trim());
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * request balance
     */
    private void requestBalance(){
        ((BaseActivity)getActivity()).showProgressDialog();
        // The request carries no fields; handleSpdbGetBalanceEvent hides the progress dialog and
        // refills the tips.
        SpdbGetBalanceEvent.RequestEvent balanceEvent = new SpdbGetBalanceEvent.RequestEvent();
        EventBus.getDefault().post(balanceEvent);
    }

    /**
     * get bank logo of the spdb account
     * @return logo, or empty when not found
     */
    private String getBankLogo(){
        // Returns the logo of the first trade account whose exchange code is exactly 'spdb'; with
        // no account body, no list, an empty list or no match it returns the empty string.
        String logo = "";
        if(TranscationAccountManeger.getInstance().getUserTradeAccountBody()!=null&& TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList()!=null&&!TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().isEmpty()){
            for(int i = 0 ; i < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size() ; i++){
                if("spdb".equals(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i).getExchangeCode())){
                    logo = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i).getBankLogo();
                    break;
                }
            }
        }
        return logo;
    }

    /**
     * handle spdb recharge result
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void handleSpdbInterBankChargeMoneyEvent(SpdbInterBankChargeMondyEvent.ResponseEvent event){
        ((BaseActivity)getActivity()).hideProgressDialog();
        // contains is a substring test, so a codes string that includes STP1800 or STP2800
        // anywhere counts: 'E001' reaches the failure dialog with event.message, while
        // 'E001,STP2800' reaches the success dialog.
        if(event.isSuccess()){
            //success
            showSuccessDialog();
        }else{
            //这两个失败码及空码按成功处理
            if(!event.getCodes().contains("STP1800")&&!event.getCodes().contains("STP2800")&&!"".equals(event.getCodes())){
                showFailureDialog(event.message);
            }else {
                showSuccessDialog();
            }
        }
    }

    /**
     * get balance
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbGetBalanceEvent(SpdbGetBalanceEvent.ResponseEvent event){
        ((BaseActivity)getActivity()).hideProgressDialog();
        if(event.isSuccess()){
            //fill
            fillUi();
        }else{
            // On failure the tips keep their previous text and only the message is shown.
            tips(event.message);
        }
    }

    /**
     * success
     */
    private void showSuccessDialog(){
        //统计
        StatisticsService.get().onEvent("click_trade_tranfer_state_rechargeSuccess_PF");
        // Refreshes the cached balance body after the recharge, since the money-in page also reads
        // it.
        GlobalService.get().requestSpdbGetBalance();

        final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(getContext());
        simpleDilaogView.setTitle("提示");
        simpleDilaogView.setMsg("充值已提交至银行处理，实际到账时间以银行为准!");
        simpleDilaogView.setSingleButton("确定",new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Reads the user id stored under spdbAfterRechargeUserId in the yubeipref preferences;
            // an empty value or one that differs from the current user posts the tips event.
            // Nothing in this class writes that preference.
            String userID = PreferencesUtil.get().getSharedPreferences("yubeipref",getContext()).getString("spdbAfterRechargeUserId", "");
            if(TextUtils.isEmpty(userID)  || !GlobalData.get().mUserInfoBean.getId().equals(userID)){
                //记录的用户与当前用户不同时显示提示
                EventBus.getDefault().post(new SpdbAfterRechargeShowTipsEvent());
            }

            ((MainActivity)getActivity()).goBack();
            dialog.dismiss();
        }
        });
        dialog.setContentView(simpleDilaogView.getmView());
        dialog.show();
    }

    /**
     * show failure error msg
     * @param msg
     */
    private void showFailureDialog(String msg){
        //统计
        StatisticsService.get().onEvent("click_trade_tranfer_state_rechargeFail_PF");

        final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        //失败的用自己的格式
        SpdbRechargeFailureDialog failureDialog = new SpdbRechargeFailureDialog(getContext());
        failureDialog.setError(msg);
        failureDialog.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog closes; the fragment stays open with the typed amount so the
                // user can retry.
                dialog.dismiss();
            }
        });
        dialog.setContentView(failureDialog.getmView());
        dialog.show();
    }

    /**
     * Returning true marks every touch on the root view as handled, so it is not passed on to its
     * parents.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //消费触摸事件
        return true;
    }
}
