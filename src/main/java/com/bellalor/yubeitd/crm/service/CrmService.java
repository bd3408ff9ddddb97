/*
 * Links EventBus request events to CRM HTTP calls. onCreate registers this object on the default
 * EventBus and then initializes storage and cached data. onDestroy unregisters it. Each ASYNC
 * handler builds a response event tied to the request and posts the form field "data" to one
 * endpoint through OkHttpUtils. In the callback it parses the reply, and on success it stores the
 * body in CrmDataManagement before posting the response back. Network failures post the response
 * without calling setSuccess(true). Server warnings become the response message, while errors are
 * only logged. A logout event clears the CRM cache.
 */
package com.bellalor.yubeitd.crm.service;

import android.content.Context;
import android.util.Log;

import com.bellalor.yubeitd.crm.bean.CrmResponseGetCustomerService;
import com.bellalor.yubeitd.crm.bean.CrmResponseGetFollowupCRMUser;
import com.bellalor.yubeitd.crm.bean.CrmResponseGetInviteCode;
import com.bellalor.yubeitd.crm.bean.CrmResponseInfoExceptionItem;
import com.bellalor.yubeitd.crm.bean.CrmResponseListClient;
import com.bellalor.yubeitd.crm.bean.event.CrmGetCustomerServiceEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmGetFollowupCRMUserEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmGetInviteCodeEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmUserLogoutEvent;
import com.bellalor.yubeitd.crm.bean.parse.CrmGetCustomerServiceParser;
import com.bellalor.yubeitd.crm.bean.parse.CrmGetFollowupCRMUserParser;
import com.bellalor.yubeitd.crm.bean.parse.CrmGetInviteCodeParser;
import com.bellalor.yubeitd.crm.bean.parse.CrmListClientParser;
import com.bellalor.yubeitd.crm.constant.CrmApiConstant;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.crm.data.CrmPereferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Crm服务
 */
public class CrmService {
    private static  CrmService instance;

    private CrmService() {
    }

    public static CrmService get() {
        if (instance == null) {
            synchronized (CrmService.class) {
                if (instance == null) {
                    instance = new CrmService();
                }
            }


        }

        return instance;
    }

    /**
     * 开启CrmService服务
     *
     * @param context
     */
    public void onCreate(Context context) {
        // Registering starts delivery of the @Subscribe handlers below, and each of them needs a
        // context that has already been set up.
        EventBus.getDefault().register(this);
        // Must run before CrmDataManagement.init, which reads stored JSON through CrmPereferences.
        CrmPereferences.get().init(context);
        CrmDataManagement.get().init();// 初始化数据
    }

    /**
     * 关闭CrmService服务
     */
    public void onDestroy() {
        // After this, request events reach none of the handlers. HTTP calls already started still
        // finish and post their responses.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the item texts with no separator, so "A" and "B" give "AB". Callers pass this method
     * only lists they have checked to be non-null and non-empty.
     */
    private String getExceptionString(List<CrmResponseInfoExceptionItem> exceptionItemList) {
        StringBuffer buffer =  new StringBuffer();
        for (CrmResponseInfoExceptionItem item : exceptionItemList) {
            buffer.append(item.getText());
        }

        return buffer.toString();
    }

    /**
     * 获取用户邀请码
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleCrmRequestGetInviteCodeEvent(CrmGetInviteCodeEvent.RequestEvent event) {
        // The response event is created before the call so that both HTTP callbacks post the same
        // object, tied to its request through setBaseEvent.
        final CrmGetInviteCodeEvent.ResponseEvent getInviteCodeResponseEvent = new CrmGetInviteCodeEvent.ResponseEvent();
        getInviteCodeResponseEvent.setBaseEvent(event);

        // Requests carry this service as their OkHttpUtils tag. The whole request payload travels
        // as the single form field "data".
        OkHttpUtils.post().tag(this)// http请求
                .url(CrmApiConstant.GETINVITECODEURL)
                .addParams("data", event.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the response is posted with no success flag and no
                        // message, so subscribers can tell it apart only by those defaults.
                        EventBus.getDefault().post(getInviteCodeResponseEvent);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parse result may be null, and the checks below test for that before
                        // each use.
                        CrmResponseGetInviteCode responseGetInviteCode = new CrmGetInviteCodeParser(response).parse();
                        if (responseGetInviteCode != null && responseGetInviteCode.getInfo() != null && responseGetInviteCode.getInfo().isSuccess()) {
                            getInviteCodeResponseEvent.setSuccess(true);
                            // Stores and persists the body under InviteKey, so a restart's init()
                            // restores it.
                            CrmDataManagement.get().setInviteCodeBody(responseGetInviteCode.getBody());
                        } else if (responseGetInviteCode != null && responseGetInviteCode.getInfo() != null) {
                            if (responseGetInviteCode.getInfo().getErrors() != null && !responseGetInviteCode.getInfo().getErrors().isEmpty()) {
                                // Errors go only to the log and are never shown to subscribers.
                                Log.e("GetInviteCodeErrs", getExceptionString(responseGetInviteCode.getInfo().getErrors()));
                            }

                            if (responseGetInviteCode.getInfo().getWarnings() != null && !responseGetInviteCode.getInfo().getWarnings().isEmpty()) {
                                // Warnings are the only server text passed to subscribers.
                                getInviteCodeResponseEvent.message = getExceptionString(responseGetInviteCode.getInfo().getWarnings());
                            }
                        }
                        // Reached after the success branch, the failure branch, and an unparseable
                        // reply alike.
                        EventBus.getDefault().post(getInviteCodeResponseEvent);
                    }
                });


    }

    /**
     * 获取当前登录用户的跟单用户信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleCrmRequestFollowupUserEvent(CrmGetFollowupCRMUserEvent.RequestEvent event) {
        // Same request and response flow as the invite-code handler, but for the follow-up user
        // endpoint.
        final CrmGetFollowupCRMUserEvent.ResponseEvent getFollowupCRMUserResponseEvent = new CrmGetFollowupCRMUserEvent.ResponseEvent();
        getFollowupCRMUserResponseEvent.setBaseEvent(event);

        OkHttpUtils.post().tag(this)// http请求
                .url(CrmApiConstant.GETFOLLOWUPCRMUSERURL)
                .addParams("data", event.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(getFollowupCRMUserResponseEvent);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CrmResponseGetFollowupCRMUser responseGetFollowupUser = new CrmGetFollowupCRMUserParser(response).parse();
                        if (responseGetFollowupUser != null && responseGetFollowupUser.getInfo() != null && responseGetFollowupUser.getInfo().isSuccess()) {
                            getFollowupCRMUserResponseEvent.setSuccess(true);
                            // Persisted under FollowupCRMKey. init() reloads it only when the
                            // stored invite body has an empty position.
                            CrmDataManagement.get().setFollowupCRMUserBody(responseGetFollowupUser.getBody());
                        } else if (responseGetFollowupUser != null && responseGetFollowupUser.getInfo() != null) {
                            if (responseGetFollowupUser.getInfo().getErrors() != null && !responseGetFollowupUser.getInfo().getErrors().isEmpty()) {
                                Log.e("GetFollowupUserErrs", getExceptionString(responseGetFollowupUser.getInfo().getErrors()));
                            }

                            if (responseGetFollowupUser.getInfo().getWarnings() != null && !responseGetFollowupUser.getInfo().getWarnings().isEmpty()) {
                                getFollowupCRMUserResponseEvent.message = getExceptionString(responseGetFollowupUser.getInfo().getWarnings());
                            }
                        }
                        EventBus.getDefault().post(getFollowupCRMUserResponseEvent);
                    }
                });
}

    /**
     * 获取客户列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleCrmListClientEvent(CrmListClientEvent.RequestEvent event) {
        // Same flow again, for the client list endpoint. This handler adds a choice between
        // replacing and appending.
        final CrmListClientEvent.ResponseEvent listClientEvent = new CrmListClientEvent.ResponseEvent();
        listClientEvent.setBaseEvent(event);

        OkHttpUtils.post().tag(this)// http请求
                .url(CrmApiConstant.LISTCLIENTURL)
                .addParams("data", event.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(listClientEvent);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CrmResponseListClient responseListClient = new CrmListClientParser(response).parse();
                        if (responseListClient != null && responseListClient.getInfo() != null && responseListClient.getInfo().isSuccess()) {
                            listClientEvent.setSuccess(true);
                            // isLoadMore on the response event picks the path. With 20 cached
                            // clients and a 10-entry page, append leaves 30 and replace leaves 10.
                            if (listClientEvent.isLoadMore) {
                                //加载更多用户
                                CrmDataManagement.get().addClients(responseListClient.getBody().getList());
                            } else {
                                //刷新用户
                                CrmDataManagement.get().setClients(responseListClient.getBody().getList());
                            }

                        } else if (responseListClient != null && responseListClient.getInfo() != null) {
                            if (responseListClient.getInfo().getErrors() != null && !responseListClient.getInfo().getErrors().isEmpty()) {
                                Log.e("ListClientErrs", getExceptionString(responseListClient.getInfo().getErrors()));
                            }

                            if (responseListClient.getInfo().getWarnings() != null && !responseListClient.getInfo().getWarnings().isEmpty()) {
                                listClientEvent.message = getExceptionString(responseListClient.getInfo().getWarnings());
                            }
                        }
                        // Subscribers read the updated list from CrmDataManagement, not from the
                        // event.
                        EventBus.getDefault().post(listClientEvent);
                    }
                });
    }

    /**
     * 获取客服数据
     * @param requestEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleCrmGetCustomerServiceEvent(CrmGetCustomerServiceEvent.RequestEvent requestEvent) {
        // Same flow again, for the customer-service endpoint.
        final CrmGetCustomerServiceEvent.ResponseEvent responseEvent = new CrmGetCustomerServiceEvent.ResponseEvent();
        responseEvent.setBaseEvent(requestEvent);

        OkHttpUtils.post().tag(this)// http请求
                .url(CrmApiConstant.GETCUSTOMERSERVICEURL)
                .addParams("data", requestEvent.getData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CrmResponseGetCustomerService responseGetCustomerStore = new CrmGetCustomerServiceParser(response).parse();
                        if (responseGetCustomerStore != null && responseGetCustomerStore.getInfo() != null && responseGetCustomerStore.getInfo().isSuccess()) {
                            // On success the body's user data becomes the default customer-service
                            // user. After the first time, its fields are copied into the object
                            // already cached.
                            responseEvent.setSuccess(true);
                            //设置默认的客服信息
                            CrmDataManagement.get().setDefaultCustomerServiceUserData(responseGetCustomerStore.getBody().getUserData());
                        } else if (responseGetCustomerStore != null && responseGetCustomerStore.getInfo() != null) {
                            if (responseGetCustomerStore.getInfo().getErrors() != null && !responseGetCustomerStore.getInfo().getErrors().isEmpty()) {
                                Log.e("ListClientErrs", getExceptionString(responseGetCustomerStore.getInfo().getErrors()));
                            }

                            if (responseGetCustomerStore.getInfo().getWarnings() != null && !responseGetCustomerStore.getInfo().getWarnings().isEmpty()) {
                                // As in the other handlers, only warnings become the
                                // subscriber-visible message.
                                responseEvent.message = getExceptionString(responseGetCustomerStore.getInfo().getWarnings());
                            }
                        }
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * 用户退出登陆消息响应
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleCrmUserLogoutEvent(CrmUserLogoutEvent event) {
        //清除Crm缓存数据
        CrmDataManagement.get().clear();
    }
}
