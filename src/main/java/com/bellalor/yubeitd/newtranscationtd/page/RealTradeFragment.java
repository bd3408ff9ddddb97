/*
 * Hosts either the trade login page or the business page in one child container, and switches
 * between them according to the trade account's login state. currentPage records which page is
 * shown, so onResume does not rebuild it on every return. EventBus drives the switches: the
 * exchange-list response shows login, a login success shows business, and a trade-only logout
 * response returns to login. Registering in onCreateView and unregistering in onDestroyView ties
 * event delivery to the view's lifetime.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransExchangeListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLoginEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLogoutEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealTradeFragment extends BaseFragment {

    // 0初始, 1显示登录界面， 2显示业务界面
    private int currentPage = 0;
    /**
     * Created once in initView and reused on every switch back to login.
     */
    private TransactionNewLoginFragment loginFrag;
    /**
     * Replaced with a fresh instance each time the business page is shown, and cleared on logout.
     */
    private BusinessFragment businessFrag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view creation registers once
        // and the handlers run only while the container exists.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, viewGroup, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        // When no user info is loaded and the account is not logged in, nothing is switched and
        // currentPage stays as it was.
        super.onResume();
        // 判断交易账号是否登录
        if (!TranscationAccountManeger.getInstance().isLogin()) {
            // 如果没有登录，则显示登录界面

            if (GlobalData.get().mUserInfoBean != null && 1 != currentPage) {
                // 显示登录界面
                currentPage = 1;

                // 已有交易所列表则直接显示，否则先请求列表
                if (TranscationAccountManeger.getInstance().getExchangeListBody() != null) {
                    swichFrag(loginFrag);
                } else {
                    // currentPage is already 1 at this point, so a later onResume will not request
                    // the list again while the response is pending.
                    requestExchangeList();
                }
            }
        } else {

            // 显示业务界面
            if (2 != currentPage) {
                currentPage = 2;
                // A new business fragment is made whenever the page changes to business, so its
                // state starts fresh each time.
                businessFrag = new BusinessFragment();
                swichFrag(businessFrag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.real_trade_fragment;
    }

    @Override
    public String getFragmentName() {
        return "示例交易";
    }

    @Override
    protected void initView(int viewId, View initView) {
        super.initView(viewId, initView);

        loginFrag = new TransactionNewLoginFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Account type 1 logs out locally by posting a successful logout response
                // directly. That response also reaches handleTradeLogoutEvent here, which sets
                // currentPage to 1, and the left header button is hidden.
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    // 登出交易账号
                    TransLogoutEvent.ResponseEvent event = new TransLogoutEvent.ResponseEvent();
                    event.processTaskId = AppConstant.ONLY_LOGOUT_TRADE;
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);

                    left.setVisibility(View.GONE);
                    swichFrag(loginFrag);
                    businessFrag = null;
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    // Account type 2 asks for a real logout, and the page switches only when the
                    // matching response arrives.
                    TransLogoutEvent.RequestEvent event = new TransLogoutEvent.RequestEvent();
                    event.processTaskId = AppConstant.ONLY_LOGOUT_TRADE;
                    EventBus.getDefault().post(event);
                }

                // Both branches, and any other account type, end with the current trade account
                // reset to 0.
                TranscationAccountManeger.getInstance().setCurrentTradeAccount(0);
                break;

            default:
                break;
        }
    }


    private void swichFrag(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container holds, so only one of the login and
        // business pages is attached at a time.
        transaction.replace(R.id.realTradeContainer, baseFragment);
        transaction.commit();
    }

    private void requestExchangeList() {
        TransExchangeListEvent.RequestEvent event = new TransExchangeListEvent.RequestEvent();
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTransExchangeListResponse(TransExchangeListEvent.ResponseEvent event) {
        if (event.isSuccess()
                && TranscationAccountManeger.getInstance().getExchangeListBody() != null) {
            // 显示登录界面
            swichFrag(loginFrag);
        } else if (1 == currentPage) {
            // Nothing is shown, so reset currentPage and let the next onResume ask again.
            currentPage = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTransLoginEvent(TransLoginEvent event) {
        if (event.eventType == TransLoginEvent.LOGIN_SUCCESS) {
            // 显示业务界面
            if (2 != currentPage) {
                currentPage = 2;
            }
            // 是否是跟随下单登录

            if (!AppConstant.isFollowOrder) {

                // Unless the login came from a follow order, the static TRANSCTION_CURRENT_PAGE is
                // reset to 0.
                AppConstant.TRANSCTION_CURRENT_PAGE = 0;
            }
            // The business page is rebuilt on every login success, even when currentPage was
            // already 2.
            businessFrag = new BusinessFragment();
            swichFrag(businessFrag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradeLogoutEvent(TransLogoutEvent.ResponseEvent event) {
        if (event.isSuccess()) {
            // Only logouts tagged ONLY_LOGOUT_TRADE switch back to the login page; other
            // successful logouts are ignored here.
            if (AppConstant.ONLY_LOGOUT_TRADE == event.processTaskId) {
                currentPage = 1;
                swichFrag(loginFrag);
                businessFrag = null;
            }
        }
    }
}
