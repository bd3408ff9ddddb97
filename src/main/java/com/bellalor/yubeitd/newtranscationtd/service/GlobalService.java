/*
 * A process-wide singleton that turns refresh and query calls into request events posted on the
 * default EventBus, and holds a few values shared across callers. Each request method builds a
 * fresh RequestEvent, fills in only the fields that request needs, and posts it. The code that
 * performs and answers each request subscribes elsewhere, so nothing here waits for or receives a
 * result. All list refreshes ask for page 1 with the refresh flag set. The follow-order code and
 * price and the account-refresh flag are plain in-memory fields, read and written only through
 * their getters and setters.
 */
package com.bellalor.yubeitd.newtranscationtd.service;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentCommisionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbGetBalanceEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneyApplyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserAppAuthorityEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserTradeAccountEvent;

import org.greenrobot.eventbus.EventBus;

public class GlobalService {
    /**
     * Set once by get(). The second null check inside the class lock stops a thread that waited on
     * the lock from building a second instance.
     */
    private static GlobalService mInstance;

    /**
     * The follow-order values start as null and 0.0 and change only through their setters; this
     * class never reads them itself.
     */
    private String followOrderCode;
    private double followOrderPrice;

    public static GlobalService get() {
        if (mInstance == null) {
            synchronized (GlobalService.class){
                if(mInstance == null){
                    mInstance = new GlobalService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts false. Nothing in this class acts on it, so callers set it and later check it through
     * the accessors below.
     */
    private boolean needRefreshTradeUserAccount = false;

    private GlobalService() {}

    public boolean isNeedRefreshTradeUserAccount() {
        return needRefreshTradeUserAccount;
    }

    public void setNeedRefreshTradeUserAccount(boolean needRefreshTradeUserAccount) {
        this.needRefreshTradeUserAccount = needRefreshTradeUserAccount;
    }

    /**
     * 刷新当前资金
     */
    public void refreshCurrentMoney(){
        // The event carries no fields, so the posted request is identical on every call.
        TransCurrentMoneyEvent.RequestEvent requestEvent = new TransCurrentMoneyEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 查询天通开户账户情况
     */
    public void requestUserTradeAccount(){
        // With no logged-in user info the call does nothing: no event is posted, and the caller
        // gets no sign that it was skipped.
        if(GlobalData.get().mUserInfoBean != null){
            TransUserTradeAccountEvent.RequestEvent requestEvent = new TransUserTradeAccountEvent.RequestEvent();
            // The user's mobile number is the only value placed on the request.
            requestEvent.setMobile(GlobalData.get().mUserInfoBean.getMobile());
            EventBus.getDefault().post(requestEvent);
        }
    }

    /**
     * 查询平台的功能权限
     */
    public void requestUserAppAuthority(){
        // Same guard as requestUserTradeAccount: without user info, no authority query is posted.
        if(GlobalData.get().mUserInfoBean != null){
            TransUserAppAuthorityEvent.RequestEvent requestEvent = new TransUserAppAuthorityEvent.RequestEvent();
            requestEvent.setMobile(GlobalData.get().mUserInfoBean.getMobile());
            EventBus.getDefault().post(requestEvent);
        }
    }


    /**
     * 刷新浦发银行资金信息
     */
    public void refreshSpdbFundRepertory() {
        SpdbFundRepertoryEvent.RequestEvent requestEvent = new SpdbFundRepertoryEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }


    /**
     * 刷新模拟资金
     */
    public void refreshSimulatedFund() {
        SimulatedInfoEvent.RequestEvent requestEvent = new SimulatedInfoEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 刷新当前委托
     */
    public void refreshCurrentCommission() {
        TransCurrentCommissionOrderSerialEvent.RequestEvent requestEvent = new TransCurrentCommissionOrderSerialEvent.RequestEvent();
        // isLoadMore false, isRefresh true and page 1 mark this as a reload from the first page
        // rather than an append. The other list refreshes below use the same three settings.
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        requestEvent.setPageNum(1);
        EventBus.getDefault().post(requestEvent);
    }
    /**
     * 刷新浦发银行当前委托
     */
    public void refreshSpdbCurrentCommission() {
        SpdbCurrentCommisionOrderSerialEvent.RequestEvent requestEvent = new SpdbCurrentCommisionOrderSerialEvent.RequestEvent();
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        requestEvent.setPageNum(1);
        EventBus.getDefault().post(requestEvent);
    }


    /**
     * 刷新当前成交
     */
    public void refreshCurrentFinish() {
        TransCurrentFinishOrderSerialEvent.RequestEvent requestEvent = new TransCurrentFinishOrderSerialEvent.RequestEvent();
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        requestEvent.setPageNum(1);
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 刷新浦发当前成交
     */
    public void refreshSpdbCurrentFinish() {
        SpdbCurrentFinishOrderSerialEvent.RequestEvent requestEvent = new SpdbCurrentFinishOrderSerialEvent.RequestEvent();
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        // This event type takes its page through setPageNumber rather than the setPageNum used by
        // the others.
        requestEvent.setPageNumber(1);
        EventBus.getDefault().post(requestEvent);
    }


    /**
     * 刷新模拟当前委托
     */
    public void refreshSimulatedCurrentCommission() {
        SimulatedCurrentCommissionOrderSerialEvent.RequestEvent requestEvent = new SimulatedCurrentCommissionOrderSerialEvent.RequestEvent();
        // The order of these assignments does not matter, because all of them finish before the
        // event is posted.
        requestEvent.setPageNum(1);
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 刷新模拟当前成交
     */
    public void refreshSimulatedCurrentFinish() {
        SimulatedCurrentFinishOrderSerialEvent.RequestEvent requestEvent = new SimulatedCurrentFinishOrderSerialEvent.RequestEvent();
        requestEvent.setPageNum(1);
        requestEvent.isLoadMore = false;
        requestEvent.isRefresh = true;
        EventBus.getDefault().post(requestEvent);
    }


    /**
     * 出入金申请
     * @param TaskID 申请任务ID
     * @param accessWay 出入金方式
     * @param tradeMoney 金额
     */
    public void requestSpdbOutInMoney(int TaskID, String accessWay, String tradeMoney) {
        SpdbOutInMoneyApplyEvent.RequestEvent requestEvent = new SpdbOutInMoneyApplyEvent.RequestEvent();
        // processTaskId is set as a public field, while accessWay and tradeMoney go through
        // setters. All three are passed on as given, and the amount stays a string.
        requestEvent.processTaskId = TaskID;
        requestEvent.setAccessWay(accessWay);
        requestEvent.setTradeMoney(tradeMoney);
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 获取浦发银行出入金余额
     */
    public void requestSpdbGetBalance() {
        SpdbGetBalanceEvent.RequestEvent requestEvent = new SpdbGetBalanceEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }


    /**
     * These plain accessors carry the follow-order values between callers; no validation or
     * defaulting happens here.
     */
    public String getFollowOrderCode() {
        return followOrderCode;
    }

    public double getFollowOrderPrice() {
        return followOrderPrice;
    }

    public void setFollowOrderCode(String followOrderCode) {
        this.followOrderCode = followOrderCode;
    }

    public void setFollowOrderPrice(double followOrderPrice) {
        this.followOrderPrice = followOrderPrice;
    }
}
