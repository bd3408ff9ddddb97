/*
 * Polls three market endpoints, for the current contract's live quotation, the full contract list
 * and the exchange trade status, and publishes the results through the default EventBus. Start and
 * stop action events are received once onCreate has registered the service. A start fires one
 * request at once; after that, a reply or network error queues the next request on a Handler after
 * a delay of 1 s for quotation and list, or 60 s for status. Each loop has its own AtomicInteger
 * generation counter: start and stop increment it, and a callback reschedules only if the value it
 * captured still matches. Every request sends a data JSON plus an auth JSON whose password is the
 * MD5 of a fixed prefix followed by that data JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.bellalor.yubeitd.newtranscationtd.bean.AuthBean;
import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationGetResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestQuotationGetBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestQuotationListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseExcptionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.TransTradeStatusResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQuotationGetEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQuotationListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransStatusEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransQuotationGetParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransQuotationListParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.TransTradeStatusParser;
import com.bellalor.yubeitd.newtranscationtd.constant.ApiConstant;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情服务类
 */

public class MarketService {
    protected static final String TAG = "MarketService";
    private static MarketService instance;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first calls get(). That thread must have a Looper, and every delayed poll runs there.
     */
    private Handler mHandler;
    /**
     * These message codes both queue and cancel each loop's delayed request; removeMessages in the
     * stop helpers removes only pending messages with the matching code.
     */
    private final int MSG_QUOTATIONGET = 1;
    private final int MSG_QUOTATIONLIST = 2;
    private final int MSG_STATUS = 3;

    private Gson mGson;
    /**
     * One generation counter per loop. Example: a quotation request captures 3, then a stop
     * increments the counter to 4. When that request's reply arrives, 3 != 4, so no new request is
     * queued and the loop ends.
     */
    private final AtomicInteger mQuotationGetSeq = new AtomicInteger();
    private final AtomicInteger mQuotationListSeq = new AtomicInteger();
    private final AtomicInteger mStatusSeq = new AtomicInteger();

    private MarketService() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Unknown message codes fall through the switch and are ignored.
                switch (msg.what) {
                    case MSG_QUOTATIONGET:
                        requestQuotationGet();
                        break;
                    case MSG_QUOTATIONLIST:
                        requestQuotationList();
                        break;
                    case MSG_STATUS:
                        requestTradeStatus();
                        break;
                }
            }
        };
        mGson = new Gson();
    }

    public static MarketService get() {
        if (instance == null) {
            synchronized (MarketService.class) {
                if (instance == null) {
                    instance = new MarketService();
                }
            }
        }
        return instance;
    }

    /**
     * Until this runs, the start and stop events below are not delivered. onDestroy ends delivery
     * but does not remove messages already queued on the Handler.
     */
    public void onCreate(){
        EventBus.getDefault().register(this);
    }

    public void onDestroy(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins every warning text in order, with no separator. Callers first check that getWarnings()
     * is non-null and non-empty, because the loop would throw on null.
     */
    private String getExceptionString(TransResponseInfo responseInfo) {
        StringBuffer buf = new StringBuffer();
        for (TransResponseExcptionItem item : responseInfo.getWarnings()) {
            buf.append(item.getText());
        }
        return buf.toString();
    }

    /**
     * 行情请求
     */
    public void requestQuotationGet() {

        // The auth helper rebuilds the data JSON internally, so both strings must come out
        // identical for the hash to match what is sent. Both read the same mode and account state.
        String auth = getQuotationGetAuthJson();
        String data = getQuotationGetDataJson();
        // Captured before the call, so the callback can tell whether a start or stop happened
        // while the request was in flight.
        final int seq = mQuotationGetSeq.get();

        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiConstant.API_QUOTATIONGET)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        TransQuotationGetResponse response = new TransQuotationGetParser(result).parse();
                        if (response != null) {
                            TransQuotationGetEvent.ResponseEvent responseEvent = new TransQuotationGetEvent.ResponseEvent();
                            // Only a successful reply stores the body and queues the next poll. A
                            // parsed failure posts an event without calling setSuccess, plus the
                            // joined warning text when there is any, and the loop then stops until
                            // the next start. A reply that fails to parse posts nothing and does
                            // not reschedule.
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                TranscationDataManeger.getInstance().saveMCurrentQuotationGetBody(response.getBody());
                                Log.e(TAG, "当前合约实时行情请求成功");
                                //将事务延后继续执行
                                if (seq == mQuotationGetSeq.get()) {
                                    startRequestQuotationGet();
                                }
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.setMessage(getExceptionString(response.getInfo()));
                                }
                            }
                            EventBus.getDefault().post(responseEvent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //将事务延后继续执行
                        if (seq == mQuotationGetSeq.get()) {
                            startRequestQuotationGet();
                        }
                    }
                });

    }

    /**
     * 交易所状态请求
     */
    public void requestTradeStatus(){
        String auth = getTradeStatusAuthJson();
        String data = getTradeStatusDataJson();
        final int seq = mStatusSeq.get();

        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiConstant.API_QUOTATIONGET)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        TransTradeStatusResponse response = new TransTradeStatusParser(result).parse();
                        if (response != null) {
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                // A trade state of "5" or "7" counts as tradable. Any other value,
                                // or a missing body or data, counts as not tradable.
                                boolean tradable = false;
                                //判断交易所是否可交易
                                if(response.getBody() != null && response.getBody().getData() != null){
                                    if("5".equals(response.getBody().getData().getTradeState()) || "7".equals(response.getBody().getData().getTradeState())){
                                        tradable = true;
                                    }
                                }
                                //发生变化
                                if(tradable != AppConstant.isTradable){
                                    AppConstant.isTradable = tradable;
                                    EventBus.getDefault().post(new TransStatusEvent.TradeStateChangedEvent());
                                }
                                Log.e(TAG, "交易所状态请求成功");
                            }
                        }
                        //将事务延后继续执行
                        if (seq == mStatusSeq.get()) {
                            startRequestSTATUS();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //将事务延后继续执行
                        if (seq == mStatusSeq.get()) {
                            startRequestSTATUS();
                        }
                    }
                });
    }

    /**
     * 合约列表请求
     */
    public void requestQuotationList() {
        String auth = getQuotationListAuthJson();
        String data = getQuotationListDataJson();
        final int seq = mQuotationListSeq.get();

        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiConstant.API_QUOTATIONLIST)
                .addParams("auth", auth)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        TransQuotationListResponse response = new TransQuotationListParser(result).parse();
                        if (response != null) {
                            TransQuotationListEvent.ResponseEvent responseEvent = new TransQuotationListEvent.ResponseEvent();
                            if (response.getInfo() != null && response.getInfo().isSuccess()) {
                                responseEvent.setSuccess(true);
                                // The body is saved only when present; success with no body still
                                // counts and keeps the loop going.
                                if (response.getBody() != null) {
                                    TranscationDataManeger.getInstance().saveMQuotationListBody(response.getBody());
                                }
                                Log.e(TAG, "所有合约请求成功");
                                //将事务延后继续执行
                                if (seq == mQuotationListSeq.get()) {
                                    startRequestQuotationList();
                                }
                            } else {
                                if (response.getInfo() != null && response.getInfo().getWarnings() != null && !response.getInfo().getWarnings().isEmpty()) {
                                    responseEvent.setMessage(getExceptionString(response.getInfo()));
                                }
                            }
                            EventBus.getDefault().post(responseEvent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("行情列表",id+"");
                        //将事务延后继续执行
                        if (seq == mQuotationListSeq.get()) {
                            startRequestQuotationList();
                        }
                    }
                });
    }


    /**
     * 行情请求
     */
    private String getQuotationGetAuthJson() {
        AuthBean auth = new AuthBean();
        String authJson = "";
        try {
            // The password is the MD5 of a fixed prefix followed by the exact data JSON. If MD5 is
            // unavailable, the exception is only printed, authJson stays at its initial value, and
            // the request is still sent.
            auth.setPassword(MdUtils.md5Encrypt("<AUTH_SALT>" + getQuotationGetDataJson()));
            authJson = mGson.toJson(auth);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return authJson;
    }

    private String getQuotationGetDataJson() {
        RequestDataBean<TransRequestQuotationGetBody> data = new RequestDataBean<>();
        TransRequestQuotationGetBody body = new TransRequestQuotationGetBody();
        // This key, together with the product code, makes up the quotation request body.
        body.setKey("onRecvDeferQuotation");
        String code = "";
        // Simulated mode takes priority over the trade account. Otherwise, accounts 1 and 2 each
        // pick their own product code, and any other account value leaves the code empty.
        if(AppConstant.inSimulated){
            code = AppConstant.SIMULATED_CURRENT_PRODUCTCODE;
        }else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            code = AppConstant.SPDB_CURRENT_PRODUCTCODE;
        }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            code = AppConstant.CURRENT_PRODUCTCODE;
        }
        body.setProductCode(code);
        data.setBody(body);
        return mGson.toJson(data);
    }

    /**
     * 交易所状态
     */
    private String getTradeStatusAuthJson() {
        AuthBean auth = new AuthBean();
        String authJson = "";
        try {
            auth.setPassword(MdUtils.md5Encrypt("<AUTH_SALT>" + getTradeStatusDataJson()));
            authJson = mGson.toJson(auth);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return authJson;
    }

    private String getTradeStatusDataJson() {
        // Reuses the quotation body type; only the key differs, and the product code is chosen the
        // same way as in getQuotationGetDataJson.
        RequestDataBean<TransRequestQuotationGetBody> data = new RequestDataBean<>();
        TransRequestQuotationGetBody body = new TransRequestQuotationGetBody();
        body.setKey("onRecvRtnDeferInstStateUpdate");
        String code = "";
        if(AppConstant.inSimulated){
            code = AppConstant.SIMULATED_CURRENT_PRODUCTCODE;
        }else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            code = AppConstant.SPDB_CURRENT_PRODUCTCODE;
        }else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            code = AppConstant.CURRENT_PRODUCTCODE;
        }
        body.setProductCode(code);
        data.setBody(body);
        return mGson.toJson(data);
    }


    /**
     * 所有合约
     */
    private String getQuotationListAuthJson() {
        AuthBean auth = new AuthBean();
        String authJson = "";
        try {
            auth.setPassword(MdUtils.md5Encrypt("<AUTH_SALT>" + getQuotationListDataJson()));
            authJson = mGson.toJson(auth);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return authJson;
    }

    private String getQuotationListDataJson() {
        RequestDataBean<TransRequestQuotationListBody> data = new RequestDataBean<>();
        TransRequestQuotationListBody body = new TransRequestQuotationListBody();
        // This code sets no fields on the list body, so every list request carries the same data
        // JSON.
        data.setBody(body);
        return mGson.toJson(data);
    }


    /**
     * ASYNC mode runs this on an EventBus background thread, so the first request is sent from
     * there and later ones from the Handler's thread. On "start", it increments the counter, drops
     * any queued poll and requests at once, so a repeated start restarts the loop instead of
     * running two. On "stop", it increments and drops the queued poll only; other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTransQuotationListActionEvent(TransQuotationListEvent.ActionEvent actionEvent) {
        if ("start".equals(actionEvent.getAction())) {
            mQuotationListSeq.incrementAndGet();
            stopRequestQuotationList();
            requestQuotationList();
        } else if ("stop".equals(actionEvent.getAction())) {
            mQuotationListSeq.incrementAndGet();
            stopRequestQuotationList();
        }
    }

    /**
     * Same start and stop handling as the list handler, applied to the 60-second status loop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTransStatusActionEvent(TransStatusEvent.ActionEvent actionEvent) {
        if ("start".equals(actionEvent.getAction())) {
            mStatusSeq.incrementAndGet();
            stopRequestSTATUS();
            requestTradeStatus();
        } else if ("stop".equals(actionEvent.getAction())) {
            mStatusSeq.incrementAndGet();
            stopRequestSTATUS();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTransQuotationGetActionEvent(TransQuotationGetEvent.ActionEvent actionEvent) {
        // Unlike the two handlers above, this one calls equals on getAction(), so a null action
        // throws here instead of being ignored.
        if (actionEvent.getAction().equals("start")) {
            mQuotationGetSeq.incrementAndGet();
            stopRequestQuotationGet();
            requestQuotationGet();
        } else if (actionEvent.getAction().equals("stop")) {
            mQuotationGetSeq.incrementAndGet();
            stopRequestQuotationGet();
        }
    }

    /**
     * 将事务延后执行(QUOTATIONGET）
     */
    private void startRequestQuotationGet() {
        // 1000 * 1 ms gives a 1-second gap between quotation polls.
        mHandler.sendEmptyMessageDelayed(MSG_QUOTATIONGET, 1000 * 1);
    }

    /**
     * 停止延后事务（QUOTATIONGET）
     */
    private void stopRequestQuotationGet() {
        mHandler.removeMessages(MSG_QUOTATIONGET);
    }

    /**
     * 将事务延后执行(STATUS）
     */
    private void startRequestSTATUS() {
        // 1000 * 60 ms gives a 60-second gap between status polls.
        mHandler.sendEmptyMessageDelayed(MSG_STATUS, 1000 * 60);
    }

    /**
     * 停止延后事务（STATUS）
     */
    private void stopRequestSTATUS() {
        mHandler.removeMessages(MSG_STATUS);
    }

    /**
     * 将事务延后执行(QUOTATIONLIST）
     */
    private void startRequestQuotationList() {
        // 1000 * 1 ms gives a 1-second gap between contract-list polls.
        mHandler.sendEmptyMessageDelayed(MSG_QUOTATIONLIST, 1000 * 1);
    }

    /**
     * 停止延后事务（QUOTATIONLIST）
     */
    private void stopRequestQuotationList() {
        mHandler.removeMessages(MSG_QUOTATIONLIST);
    }
}
