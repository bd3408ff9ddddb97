/*
 * Tracks which EA type the app should use and serves the simulated-EA asset chart and order list
 * requests, all through EventBus. One shared instance is registered by onCreate and unregistered
 * by onDestroy, and between those calls its subscriber methods run on background threads. Login
 * events and authority responses move eaType between 0 and 1 and raise defaultEaTypeChanged, which
 * stays true until a caller clears it through its setter. Each request event is answered by a
 * response event posted after the HTTP call fails or returns, and on success the parsed data is
 * stored in EaDataManagement before that post.
 */
package com.bellalor.yubeitd.ea.service;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.ea.data.EaDataManagement;
import com.bellalor.yubeitd.ea.event.DefaultEaTypeChangeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedEaAssetChartResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedEaOrderListResponse;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseExcptionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedEaAssetChartEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedEaOrderListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserAppAuthorityEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedEaAssetChartParser;
import com.bellalor.yubeitd.newtranscationtd.bean.parse.SimulatedEaOrderListParser;
import com.bellalor.yubeitd.newtranscationtd.constant.ApiConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EaService {

    /**
     * Created lazily by get(); the constructor is private, so every caller shares this one object.
     */
    private static EaService mInstance = null;

    // 0: simulated EA, 1: supremacy EA
    private int eaType = 0;
    /**
     * Nothing in this class reads or changes this value except its getter and setter, so it holds
     * whatever callers last set, starting at 1.
     */
    private int showEaType = 1;


    /**
     * Set to true whenever eaType is reset or switched here; only setDefaultEaTypeChanged clears
     * it, so callers can still notice a change that happened before they looked.
     */
    private boolean defaultEaTypeChanged = false;

    private EaService() {
    }

    /**
     * Checks for null once without the lock and again inside it, so after the instance exists
     * later calls return it without taking the lock.
     */
    public static EaService get() {
        if (mInstance == null) {
            synchronized (EaService.class) {
                if (mInstance == null) {
                    mInstance = new EaService();
                }
            }
        }

        return mInstance;
    }

    /**
     * Must run before the subscriber methods below can receive events; when a user is already
     * logged in it also asks for app authority, whose answer reaches
     * handleTransUserAppAuthorityEvent.
     */
    public void onCreate() {
        EventBus.getDefault().register(this);
        if (GlobalData.get().mUserInfoBean != null) {
            GlobalService.get().requestUserAppAuthority();
        }
    }

    /**
     * After this no login, authority or request events reach this object until onCreate registers
     * it again.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public int getEaType() {
        return eaType;
    }

    public boolean isDefaultEaTypeChanged() {
        return defaultEaTypeChanged;
    }

    public void setDefaultEaTypeChanged(boolean defaultEaTypeChanged) {
        this.defaultEaTypeChanged = defaultEaTypeChanged;
    }

    public int getShowEaType() {
        return showEaType;
    }

    public void setShowEaType(int showEaType) {
        this.showEaType = showEaType;
    }

    /**
     * An eventType of 0 starts an authority request whose answer decides eaType; any other value
     * drops back to the simulated type 0 and marks the change, without posting
     * DefaultEaTypeChangeEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleLoginEvent(LoginEvent event) {
        if (event.eventType == 0) {
            GlobalService.get().requestUserAppAuthority();
        } else {
            eaType = 0;
            defaultEaTypeChanged = true;
        }
    }

    /**
     * The supremacy type applies only when the account manager holds supremacy authority whose
     * show value is the string "1"; a null authority or any other value means simulated. For
     * example, eaType 0 with show "1" becomes 1, sets the flag and posts DefaultEaTypeChangeEvent,
     * while a second identical response finds eaType already 1 and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleTransUserAppAuthorityEvent(TransUserAppAuthorityEvent.ResponseEvent responseEvent) {
        boolean isSupremacy = false;
        if (TranscationAccountManeger.getInstance().getmSupremacyAuthority() != null &&
                "1".equals(TranscationAccountManeger.getInstance().getmSupremacyAuthority().getShow())) {
            isSupremacy = true;
        }
        if (isSupremacy) {
            if (0 == eaType) {
                eaType = 1;
                defaultEaTypeChanged = true;
                EventBus.getDefault().post(new DefaultEaTypeChangeEvent());
            }
        } else {
            if (1 == eaType) {
                eaType = 0;
                defaultEaTypeChanged = true;
                EventBus.getDefault().post(new DefaultEaTypeChangeEvent());
            }
        }
    }

    /**
     * Joins the text of every warning with no separator, leaving out error texts; warnings with
     * texts "a" and "b" give "ab".
     */
    private String getExceptionString(TransResponseInfo responseInfo) {
        StringBuffer buf = new StringBuffer();
        for (TransResponseExcptionItem excptionItem : responseInfo.getWarnings()) {
            buf.append(excptionItem.getText());
        }
        return buf.toString();
    }

    /**
     * Collects codes from errors first, then warnings, keeping duplicates; errors [E1] and
     * warnings [W1, W2] give [E1, W1, W2].
     */
    private List<String> getExceptionCodeList(TransResponseInfo info) {
        List<String> codes = new ArrayList<String>();
        for (TransResponseExcptionItem excptionItem : info.getErrors()) {
            codes.add(excptionItem.getCode());
        }
        for (TransResponseExcptionItem excptionItem : info.getWarnings()) {
            codes.add(excptionItem.getCode());
        }
        return codes;
    }


    /**
     * Sends the request's data string as the "data" form field and answers with a response event
     * linked back to the request through setBaseEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedEaAssetChartEvent(SimulatedEaAssetChartEvent.RequestEvent requestEvent) {
        final SimulatedEaAssetChartEvent.ResponseEvent responseEvent = new SimulatedEaAssetChartEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post()
                .tag(this)
                .url(ApiConstant.API_SIMULATEDEAASSETCHART)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure posts the response without setting success, message or
                        // error codes.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        SimulatedEaAssetChartResponse response = new SimulatedEaAssetChartParser(s).parse();
                        // Success needs a parsed response, its info and an isSuccess flag; stored
                        // chart data is replaced even when the body is empty, by setting it to
                        // null.
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            if (response.getBody() != null && response.getBody().getData() != null) {
                                EaDataManagement.get().setmEaAssetChartData(response.getBody().getData());
                            } else {
                                EaDataManagement.get().setmEaAssetChartData(null);
                            }
                        } else if (response != null && response.getInfo() != null) {
                            // A failed info fills the message from warnings and the codes from
                            // errors and warnings; when the parse result or its info is null the
                            // event goes out with nothing set.
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        // Posted after the data is stored, so subscribers reading EaDataManagement
                        // on this event see the new chart data.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Works like the asset chart handler against the order list endpoint; only the inner data list
     * is saved, and null is saved when the body or its data is missing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleSimulatedEaOrderListEvent(SimulatedEaOrderListEvent.RequestEvent requestEvent) {
        final SimulatedEaOrderListEvent.ResponseEvent responseEvent = new SimulatedEaOrderListEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);
        OkHttpUtils.post()
                .tag(this)
                .url(ApiConstant.API_SIMULATEDEAORDERLIST)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failure posts the response without success or error details.
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        SimulatedEaOrderListResponse response = new SimulatedEaOrderListParser(s).parse();
                        if (response != null && response.getInfo() != null && response.getInfo().isSuccess()) {
                            responseEvent.setSuccess(true);
                            if (response.getBody() != null && response.getBody().getData() != null) {
                                EaDataManagement.get().saveMEaOrderList(response.getBody().getData().getDataList());
                            } else {
                                EaDataManagement.get().saveMEaOrderList(null);
                            }
                        } else if (response != null && response.getInfo() != null) {
                            responseEvent.message = getExceptionString(response.getInfo());
                            responseEvent.saveErrCodes(getExceptionCodeList(response.getInfo()));
                        }
                        // Posted after saveMEaOrderList, so listeners see the updated list.
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }
}
