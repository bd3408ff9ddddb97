/*
 * Shows the money-in step that moves funds from the electronic bank account into the exchange
 * trading account, with the cached account balance shown beside the limit label. The amount is
 * entered in a popup dialog: tapping the amount text opens it, each text change is mirrored into
 * it, and dismissing it copies its text back. The confirm button asks GlobalService for a money-in
 * apply, and a successful response opens the returned URL; a second link opens a web page about
 * failed transfers. The balance text is refilled on creation, on resume, on becoming visible and
 * on each successful balance response.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneyApplyEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.view.SpdbMoneyInputShowDialog;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpdbTransferAccountMoneyInFragment extends BaseFragment{

    private TextView mEditText;

    private TextView mValueLimistChs;

    private TextView mValueLimistValue;

    private TextView mTipsText;

    private TextView mTimeTipsText;

    private TextView mStepOneText;

    private TextView mStepTwoText;

    private Button mButton;

    private TextView mCouldNotText;

    /**
     * Lets the watcher change the text size and button background only on the switch from empty to
     * non-empty.
     */
    private boolean isEditEmpty = true;

    private CustomerDialog dialog;

    private SpdbMoneyInputShowDialog inputShowDialog;

    /**
     * Set at the end of initView; setUserVisibleHint can be called before the view exists, and
     * this flag keeps it from touching mValueLimistValue while that field is still null.
     */
    private boolean isViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so balance and apply responses reach this
        // page only while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint stays true unless a pager marks this page off-screen, so a visible
        // page refreshes the balance on every resume, showing '0.00' with no cached balance body.
        if(getUserVisibleHint()){
            //fill ui
            mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null?TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountBalance():"0.00");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.spdb_transfer_account_money_in_out_layout;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View view) {
        mEditText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_value_edit);
        mValueLimistChs = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_limit_chs);
        mValueLimistValue = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_limit_value);
        mTipsText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_tips);
        mTimeTipsText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_time_tips);
        mStepOneText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_flow_step_one_text);
        mStepTwoText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_flow_step_two_text);
        mButton = (Button) view.findViewById(R.id.spdb_transfer_account_money_in_out_btn);
        mCouldNotText = (TextView) view.findViewById(R.id.spdb_transfer_account_money_in_out_could_not_normally);

        mValueLimistChs.setText(getResources().getString(R.string.money_in_limit_tips));
        mTipsText.setVisibility(View.VISIBLE);
        mTimeTipsText.setText(getResources().getString(R.string.money_in_time_tips));
        mStepOneText.setText("浦发电子银行账户");
        mStepTwoText.setText("上金所交易账户");
        mButton.setText(getResources().getString(R.string.ensure_money_in));
        mButton.setOnClickListener(this);
        mCouldNotText.setText(getResources().getString(R.string.could_not_normally_money_in));
        mCouldNotText.setOnClickListener(this);

        isEditEmpty = true;
        // The amount field is a TextView: clicks open the input dialog, and its text only changes
        // when that dialog is dismissed.
        mEditText.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: the dialog closing with '200' sets 26sp and the clickable background
                // once, closing with '300' skips that, and closing with '' resets both. The last
                // step writes the same text back into the dialog, so initInputDialog must have
                // built it before any change arrives.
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
                //给弹窗填值
                inputShowDialog.setText(content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //初始化弹窗ui
        initInputDialog();
        //fill
        mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null?TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountBalance():"0.00");
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed, because the visibility call can arrive before initView has
        // run.
        if(isVisibleToUser && isViewCreated){
            //fill
            mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null?TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountBalance():"0.00");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.spdb_transfer_account_money_in_out_btn:
                // The background change in the watcher does not disable the button, so this empty
                // check is the only gate. The task id lets handleSpdbOutInMoneyApplyEvent tell
                // money-in responses from money-out ones.
                if(!TextUtils.isEmpty(mEditText.getText().toString().trim())){
                    //输入不为空时申请入金
                    ((BaseActivity)getActivity()).showProgressDialog();
                    GlobalService.get().requestSpdbOutInMoney(AppConstant.SPDB_IN_MONEY_TASK,"1",mEditText.getText().toString().trim());
                }
                break;
            case R.id.spdb_transfer_account_money_in_out_value_edit:
                //弹出输入框
                showInputDialog();
                break;
            case R.id.spdb_transfer_account_money_in_out_could_not_normally:
                //无法正常转入
                //统计
                StatisticsService.get().onEvent("click_trade_tranfer_cannotTranferIn_PF");
                //进入web
                Bundle bundle = new Bundle();
                // With no cached fund user info both amounts fall back to '0'.
                bundle.putString("cur",TranscationDataManeger.getInstance().getSpdbFundUserInfo()!=null?TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentMoney():"0");
                bundle.putString("can",TranscationDataManeger.getInstance().getSpdbFundUserInfo()!=null?TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney():"0");
                bundle.putString("type","moneyException");
                TranscationWebFragment fragment = new TranscationWebFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The web page is added on top of the root fragment, which is hidden rather than
                // removed, and the back stack entry lets back navigation undo both.
                // commitAllowingStateLoss lets the commit run even after the activity state was
                // saved, at the cost of losing the change if that state is restored.
                transaction.add(R.id.realtabcontent,fragment);
                transaction.addToBackStack(null);
                transaction.hide(mRootFrag);
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    private void initInputDialog(){
        // Built once per view; showInputDialog only shows it again, so inputShowDialog keeps its
        // text between openings. A cancel goes through dismiss, so the back key also copies the
        // amount back.
        dialog = CustomerDialog.newInstance(getContext(),R.style.blurdialog);

        inputShowDialog = new SpdbMoneyInputShowDialog(getContext());
        inputShowDialog.setCallback(new SpdbMoneyInputShowDialog.SpdbMoneyInputShowCallback() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inputShowDialog.getmView());
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //复制数字给外面的edittext
                mEditText.setText(inputShowDialog.getText());
            }
        });
    }

    private void showInputDialog(){
        dialog.show();
        //给弹窗赋值
        inputShowDialog.setText(mEditText.getText().toString().trim());
        //弹出键盘
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(inputShowDialog.getEditText());
            }
        },50);
    }

    /**
     * to money in
     * @param url
     */
    private void toMoneyInPage(String url){
       clickAdverToPage(mRootFrag,url);
    }

    /**
     * handle spdb money in apply result
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbOutInMoneyApplyEvent(SpdbOutInMoneyApplyEvent.ResponseEvent event){
        // Responses tagged with the money-out task id are left alone here, progress dialog
        // included; any other task id, such as the money-in request from onClick, hides the dialog
        // and then opens the returned URL or shows event.message.
        if(AppConstant.SPDB_OUT_MONEY_TASK!=event.processTaskId){
            ((BaseActivity)getActivity()).hideProgressDialog();
            if(event.isSuccess()){
                //to web
                toMoneyInPage(event.getUrl());
            }else{
                tips(event.message);
            }
        }
    }

    /**
     * handle balance event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbGetBalanceEvent(SpdbGetBalanceEvent.ResponseEvent event){
        if(event.isSuccess()){
            // Guards against a response arriving before initView has looked up the view; a failed
            // balance response changes nothing on this page.
            if(mValueLimistValue!=null){
                mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbBalanceBody()!=null?TranscationDataManeger.getInstance().getSpdbBalanceBody().getAccountBalance():"0.00");
            }
        }
    }

}
