/*
 * Shows the amount that can be transferred out and lets the user enter an amount and submit a
 * transfer-out request. Tapping the amount field opens an input dialog, and the dialog's text is
 * copied back into the field when the dialog is dismissed. A text watcher switches the field's
 * size and the button's look when the amount becomes empty or non-empty. The submit button shows a
 * progress dialog and calls GlobalService, and the EventBus response either opens the returned URL
 * or shows its message. The available-amount label is read from the TranscationDataManeger
 * singleton on resume, when the fragment becomes visible, and on each successful fund-repertory
 * event.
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
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneyApplyEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.view.SpdbMoneyInputShowDialog;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场内转场外转出
 */
public class SpdbTransferAccountMoneyOutFragment extends BaseFragment {

    /**
     * Although named like an edit box, it is only a TextView: its text is set only by the input
     * dialog's dismiss listener, and tapping it opens that dialog.
     */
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
     * Records whether the amount was empty at the last text change, so the size and background are
     * switched only on an empty/non-empty transition.
     */
    private boolean isEditEmpty = true;
    /**
     * The dialog and the input view it wraps are both built once, in initView through
     * initInputDialog, and reused on every tap.
     */
    private CustomerDialog dialog;
    private SpdbMoneyInputShowDialog inputShowDialog;
    /**
     * Set at the end of initView. setUserVisibleHint can be called before the views exist, so it
     * and the event handler check this flag before touching mValueLimistValue.
     */
    private boolean isViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription lasts as long as the view hierarchy: it is registered here and
        // unregistered in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh happens only when the fragment is the visible one. A null user info shows
        // "0.00".
        if (getUserVisibleHint()) {
            mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney() : "0.00");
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

        // Configures the shared in/out layout for the transfer-out direction: out-specific texts,
        // hidden tips, and the click targets routed to onClick.
        mValueLimistChs.setText(getResources().getString(R.string.money_out_limit_tips));
        mTipsText.setVisibility(View.GONE);
        mTimeTipsText.setText(getResources().getString(R.string.money_out_time_tips));
        mStepOneText.setText("上金所交易账户");
        mStepTwoText.setText("浦发电子银行账户");
        mButton.setText(getResources().getString(R.string.ensure_money_out));
        mButton.setOnClickListener(this);
        mCouldNotText.setText(getResources().getString(R.string.could_not_normally_money_out));
        mCouldNotText.setOnClickListener(this);
        isEditEmpty = true;
        mEditText.setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself and trims it, so an amount made only of spaces counts as
                // empty.
                String text = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    isEditEmpty = true;
                    mEditText.setTextSize(15f);
                    mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_unclickable));
                } else {
                    // Acts only on the first non-empty change. Typing "1" switches to size 26 and
                    // the clickable background; typing "12" next changes nothing; clearing the
                    // field sets the empty state again.
                    if (isEditEmpty) {
                        isEditEmpty = false;
                        mEditText.setTextSize(26f);
                        mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_clickable));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must run before the first click on mEditText, because showInputDialog uses dialog and
        // inputShowDialog.
        initInputDialog();
        mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney() : "0.00");
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are required: the hint can arrive before initView has found
        // mValueLimistValue.
        if (isVisibleToUser && isViewCreated) {
            mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney() : "0.00");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spdb_transfer_account_money_in_out_value_edit:
                showInputDialog();
                break;
            case R.id.spdb_transfer_account_money_in_out_btn:
                // An empty amount is ignored silently. Otherwise the progress dialog stays up
                // until handleSpdbOutInMoneyApplyEvent hides it.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                    GlobalService.get().requestSpdbOutInMoney(AppConstant.SPDB_OUT_MONEY_TASK, "2", mEditText.getText().toString().trim());
                }

                break;
            case R.id.spdb_transfer_account_money_in_out_could_not_normally:

                // Records the tap on the "cannot transfer out" link before opening the web page.
                StatisticsService.get().onEvent("click_trade_tranfer_cannotTranferOut_PF");

                Bundle bundle = new Bundle();
                // Passes the current and available amounts as strings, falling back to "0" here,
                // not the "0.00" used for the label.
                bundle.putString("cur", TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentMoney() : "0");
                bundle.putString("can", TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney() : "0");
                bundle.putString("type", "moneyException");
                TranscationWebFragment webFragment = new TranscationWebFragment();
                webFragment.setArguments(bundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                // Adds the web page over this fragment's root and hides the root. The back stack
                // entry lets Back undo both the add and the hide. Committing allowing state loss
                // lets the commit proceed even after state has been saved.
                transaction.add(R.id.realtabcontent, webFragment);
                transaction.addToBackStack(null);
                transaction.hide(mRootFrag);
                transaction.show(webFragment);
                transaction.commitAllowingStateLoss();

                break;
        }
    }


    /**
     * Closing through the input view's callback calls dismiss, and the dismiss listener then
     * copies the dialog text into mEditText, which drives the text watcher above.
     */
    private void initInputDialog() {
        dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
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
                mEditText.setText(inputShowDialog.getText());

            }
        });
    }

    private void showInputDialog() {
        // The dialog is shown first, then filled with the current trimmed amount. The keyboard
        // request is posted 50 ms later, so it runs after show() has been handled on the main
        // thread.
        dialog.show();
        inputShowDialog.setText(mEditText.getText().toString().trim());
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(inputShowDialog.getEditText());
            }
        }, 50);

    }

    private void toMoneyOutPage(String url) {
        // Opens the URL returned by a successful transfer-out response, starting from this
        // fragment's root.
        clickAdverToPage(mRootFrag, url);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbOutInMoneyApplyEvent(SpdbOutInMoneyApplyEvent.ResponseEvent event) {
        // Responses tagged with the transfer-in task id are skipped. Every other response hides
        // the progress dialog and then either opens the URL or shows the error message.
        if (AppConstant.SPDB_IN_MONEY_TASK != event.processTaskId) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            if (event.isSuccess()) {

                toMoneyOutPage(event.getUrl());

            } else {
                tips(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbFundRepertoryEvent(SpdbFundRepertoryEvent.ResponseEvent event) {
        // Only successful events refresh the label, and only after initView has run.
        if (event.isSuccess()) {
            if (isViewCreated) {
                mValueLimistValue.setText(TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null ? TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentCanGetMoney() : "0.00");
            }
        }
    }

}
