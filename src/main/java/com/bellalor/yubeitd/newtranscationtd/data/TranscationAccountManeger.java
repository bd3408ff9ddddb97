/*
 * Keeps one process-wide record of the trading session: the login and user-query responses, the
 * session fields held in a Global, the trade-account and exchange lists, the SPDB and simulated
 * account identities, and two authority records. The holder-class idiom creates the single
 * instance on the first getInstance call, and class initialization makes that creation
 * thread-safe, but the fields themselves are unsynchronized. Only isLogin creates mGlobal, and
 * saveUserLoginBody writes into it without a null check, so isLogin has to run first. The two list
 * setters store the first body they receive and copy later bodies' contents into that stored body.
 */
package com.bellalor.yubeitd.newtranscationtd.data;

import android.text.TextUtils;

import com.bellalor.yubeitd.newtranscationtd.bean.Global;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedGlobal;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseExchangeListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseLoginBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserAppAuthorityBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserAppAuthorityItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserQueryBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserTradeAccountBody;

import java.util.ArrayList;

/**
 * 账户管理
 */
public class TranscationAccountManeger {

    /**
     * The JVM loads HolderClass only when getInstance first touches it, which delays creating the
     * instance until it is needed.
     */
    private static class HolderClass {
        private static final TranscationAccountManeger instance = new TranscationAccountManeger();
    }
    /**
     * Boxed Integer, so it stays null until a setter is called.
     */
    private Integer currentExchangeSelected;// 当前交易中心code
    /**
     * isLogin treats 0 as logged out.
     */
    private int currentTradeAccount;// 当前切换的交易账户
    private TransResponseLoginBody mLoginBody;//登录口实体类
    private TransResponseUserQueryBody mUserQueryBody;//用户查询接口实体类
    private Global mGlobal;//账户全局对象

    private TransResponseUserAppAuthorityItem mCommonAuthority;//普通黄金交易单子的风控的信息
    private TransResponseUserAppAuthorityItem mSupremacyAuthority;//庄家交易单子的风控的信息

    private TransResponseUserTradeAccountBody userTradeAccountBody;//获取用户交易账户列表实体类

    private SimulatedGlobal mSimulatedGlobal;//模拟交易信息实体类

    private Global mSpdbGlobal;//浦发全局对象

    private TransResponseExchangeListBody exchangeListBody;
    /**
     * Changes only when an exchange list containing an entry with code "spdb" is saved.
     */
    private String spdbOpenAccountUrl="";//浦发银行开户地址

    private TranscationAccountManeger() {
    }

    public static TranscationAccountManeger getInstance() {
        return HolderClass.instance;
    }

    public Integer getCurrentExchangeSelected() {
        return currentExchangeSelected;
    }

    public void setCurrentExchangeSelected(Integer currentExchangeSelected) {
        this.currentExchangeSelected = currentExchangeSelected;
    }

    public int getCurrentTradeAccount() {
        return currentTradeAccount;
    }

    public void setCurrentTradeAccount(int currentTradeAccount) {
        this.currentTradeAccount = currentTradeAccount;
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Besides answering the query, this lazily creates mGlobal with empty session fields. The
        // result depends only on currentTradeAccount: with 0 it returns false even after
        // saveUserLoginBody has run.
        if(mGlobal == null){
            mGlobal = new Global();
            mGlobal.setSessionId("");
            mGlobal.setSessionKey("");
            mGlobal.setUserId("");
        }
        return currentTradeAccount != 0 ;
    }


    public Global getmGlobal() {
        return mGlobal;
    }
    public TransResponseLoginBody getmLoginBody(){
        return mLoginBody;
    }

    public TransResponseUserQueryBody getmUserQueryBody(){
        return mUserQueryBody;
    }

    public void saveUserQueryBody(TransResponseUserQueryBody body){
        this.mUserQueryBody = body;
    }

    public void saveUserLoginBody(TransResponseLoginBody loginBody){
        this.mLoginBody = loginBody;
        // Needs mGlobal to exist already; if isLogin has never been called, or if loginBody is
        // null, this throws NullPointerException.
        mGlobal.setSessionId(loginBody.getSessionId());
        mGlobal.setSessionKey(loginBody.getSessionKey());
        mGlobal.setUserId(loginBody.getAccount());
    }

    /**
     * Drops the account, login and query responses and blanks the session fields but keeps the
     * Global instance. currentTradeAccount is not reset, so isLogin keeps its previous answer, and
     * the exchange, SPDB, simulated and authority data survive.
     */
    public void clearAllData() {
        userTradeAccountBody = null;
        mLoginBody = null;
        mUserQueryBody = null;
        if (null != mGlobal) {
            mGlobal.setSessionId("");
            mGlobal.setSessionKey("");
            mGlobal.setUserId("");
        }
    }


    public void clearUserQueryBody(){
        if(mUserQueryBody != null){
            mUserQueryBody = null;
        }
    }

    public void clearUserLoginBody(){
        if(mLoginBody != null){
            mLoginBody = null;
        }
    }

    public TransResponseExchangeListBody getExchangeListBody() {
        return exchangeListBody;
    }

    public void setExchangeListBody(TransResponseExchangeListBody body) {
        // The first body is stored by reference; later calls replace the contents of its data list
        // instead of replacing the body.
        if (this.exchangeListBody == null) {
            this.exchangeListBody = body;
        } else {
            if (this.exchangeListBody.getData() == null) {
                this.exchangeListBody.setData(new ArrayList<>());
            }
            // addAll throws NullPointerException if the new body's data list is null.
            this.exchangeListBody.getData().clear();
            this.exchangeListBody.getData().addAll(body.getData());
        }
        // Scans for the first entry whose code is "spdb" and returns as soon as one is found.
        // Example: with codes [a, spdb, spdb], the URL is taken from index 1. If no entry matches,
        // the previous URL is kept.
        if(exchangeListBody !=null && exchangeListBody.getData() != null && !exchangeListBody.getData().isEmpty()){
            for (int i = 0; i <exchangeListBody.getData().size() ; i++) {
                String spdbCode = "spdb";
                if(spdbCode.equals(exchangeListBody.getData().get(i).getCode())){
                    spdbOpenAccountUrl = exchangeListBody.getData().get(i).getOpenAccountUrl();
                    return;
                }
            }
        }
    }
    public String getSpdbOpenAccountUrl(){
        return spdbOpenAccountUrl;
    }

    public TransResponseUserTradeAccountBody getUserTradeAccountBody() {
        return userTradeAccountBody;
    }

    public void setUserTradeAccountBody(TransResponseUserTradeAccountBody body) {
        // Same store-then-copy pattern as setExchangeListBody.
        if (this.userTradeAccountBody == null) {
            this.userTradeAccountBody = body;
        } else {
            if (this.userTradeAccountBody.getList() == null) {
                this.userTradeAccountBody.setList(new ArrayList<>());
            }
            this.userTradeAccountBody.getList().clear();
            this.userTradeAccountBody.getList().addAll(body.getList());
        }
    }

    public void clearUserTradeAccount() {
        if (userTradeAccountBody != null) {
            userTradeAccountBody = null;
        }
    }

    /**
     * Creates the SPDB Global once, then overwrites all three fields on every call, including with
     * null.
     */
    public void setmSpdbGlobal(String openId,String orgCode,String orgNodeCode){
        if(mSpdbGlobal == null){
            mSpdbGlobal = new Global();
        }
        mSpdbGlobal.setUserId(openId);
        mSpdbGlobal.setOrgCode(orgCode);
        mSpdbGlobal.setOrgNodeCode(orgNodeCode);
    }

    public Global getmSpdbGlobal() {
        return mSpdbGlobal;
    }

    public void setmSimulatedGlobal(String account,String market,String token){
        if (mSimulatedGlobal == null) {
            mSimulatedGlobal = new SimulatedGlobal();
        }
        // Null or empty arguments are skipped so existing values survive; for example,
        // setmSimulatedGlobal("", "", t) updates only the token.
        if(!TextUtils.isEmpty(account)){
            mSimulatedGlobal.setAccount(account);
        }
        if(!TextUtils.isEmpty(market)){
            mSimulatedGlobal.setMarket(market);
        }
        if(!TextUtils.isEmpty(token)){
            mSimulatedGlobal.setToken(token);
        }
    }

    /**
     * Lazily creates the object, so this getter never returns null.
     */
    public SimulatedGlobal  getmSimulatedGlobal(){
        if (mSimulatedGlobal == null) {
            mSimulatedGlobal = new SimulatedGlobal();
        }
        return mSimulatedGlobal;
    }

    /**
     * Blanks the fields but keeps the instance, so later getters still return the same object.
     */
    public void clearSimulatedAccountData() {
        if (null != mSimulatedGlobal) {
            mSimulatedGlobal.setMarket("");
            mSimulatedGlobal.setToken("");
            mSimulatedGlobal.setAccount("");
        }
    }


    public TransResponseUserAppAuthorityItem getmCommonAuthority() {
        return mCommonAuthority;
    }

    public TransResponseUserAppAuthorityItem getmSupremacyAuthority() {
        return mSupremacyAuthority;
    }

    public void saveUserAppAuthority(TransResponseUserAppAuthorityBody authorityBody){
        // Both records are created once and then updated in place, so callers holding them see
        // later changes.
        if (this.mCommonAuthority == null) {
            this.mCommonAuthority = new TransResponseUserAppAuthorityItem();
        }
        if(this.mSupremacyAuthority == null){
            this.mSupremacyAuthority = new TransResponseUserAppAuthorityItem();
        }
        // An item with type "1" overwrites the common record, and any other type, null included,
        // overwrites the other record. When several items map to the same record, the last one
        // wins. A null or empty body leaves both records unchanged.
        if(authorityBody != null && !authorityBody.getList().isEmpty()){
            for (int i = 0; i < authorityBody.getList().size(); i++) {
                TransResponseUserAppAuthorityItem item = authorityBody.getList().get(i);
                if("1".equals(item.getType())){//1:普通交易，其他:庄家交易
                    this.mCommonAuthority.setType(item.getType());
                    this.mCommonAuthority.setButton(item.getButton());
                    this.mCommonAuthority.setButtonText(item.getButtonText());
                    this.mCommonAuthority.setShow(item.getShow());
                    this.mCommonAuthority.setSuggest(item.getSuggest());
                    this.mCommonAuthority.setText(item.getText());
                }else{
                    this.mSupremacyAuthority.setType(item.getType());
                    this.mSupremacyAuthority.setButton(item.getButton());
                    this.mSupremacyAuthority.setButtonText(item.getButtonText());
                    this.mSupremacyAuthority.setShow(item.getShow());
                    this.mSupremacyAuthority.setSuggest(item.getSuggest());
                    this.mSupremacyAuthority.setText(item.getText());
                }
            }
        }
    }
}
