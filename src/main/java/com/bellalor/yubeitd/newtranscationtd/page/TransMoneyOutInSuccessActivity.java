/*
 * Confirms that a transfer was accepted, and when the button is pressed refreshes the current
 * balance through GlobalService before closing. The reply arrives as a
 * TransCurrentMoneyEvent.ResponseEvent on the main thread. On success it posts a
 * TransferAccountSuccessEvent carrying the type extra and closes the screen; on failure it shows
 * the returned message and stays open.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransferAccountSuccessEvent;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转账成功
 */
public class TransMoneyOutInSuccessActivity extends BaseActivity {
    private TextView tv1,tv2;
    /**
     * The type extra from the launching intent, kept so it can be forwarded in the success event.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_money_out_in_success);
        // initView must run first because fillUI writes to the text views it looks up.
        initView();
        fillUI();

    }
    
    private void initView() {
        findViewById(R.id.layout_left).setOnClickListener(this);
        findViewById(R.id.money_out_in_success_btn).setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.money_out_in_success_text1);
        tv2 = (TextView) findViewById(R.id.money_out_in_success_text2);
    }

    private void fillUI() {
        // The launching intent must carry extras, since getExtras() is used without a null check.
        type = getIntent().getExtras().getString("type");
        if("2".equals(type)){
            tv1.setText("转账已受理");
            tv2.setText("具体结果请查询资金流水");
        }else{
            tv1.setText("转账已受理");
            tv2.setText("具体结果请查询资金流水");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                finishScreen();
                break;
            case R.id.money_out_in_success_btn:
                // The progress dialog stays up until handleResponseCurrentMoneyEvent receives the
                // balance response and hides it.
                showProgressDialog();
                GlobalService.get().refreshCurrentMoney();
                break;
        }
    }
    /**
     * Runs on the main thread so it may touch the dialog and views; the dialog is hidden before
     * either outcome is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentMoneyEvent(TransCurrentMoneyEvent.ResponseEvent event){
        hideProgressDialog();
        if(event.isSuccess()) {
            EventBus.getDefault().post(new TransferAccountSuccessEvent(type));
            finishScreen();
        }else {
            tips(event.message);
        }
    }
}
