/*
 * Starts the push SDK and records its client id and tags in PushDataManagement. It then posts that
 * client id, with fixed app parameters, to two server endpoints. initService has to run before
 * either upload, because each upload reads the stored client id and sends nothing while it is
 * null. The tags passed to the SDK are whatever PushDataManagement holds at that moment, so they
 * are null unless saveTags or getTagsFromLocal ran before. Server replies and failures are only
 * logged; callers get no result and nothing is retried.
 */
package com.bellalor.yubeitd.push.service;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.vov.vitamio.utils.Log;

import okhttp3.Call;

/**
 * 个推
 *
 */
public class PushService {
    private static PushService instance;
    /**
     * Set at the start of initService, so it only tells whether initService was entered, not
     * whether the SDK finished starting.
     */
    private boolean initFinished;
    private Context mContext;

    private PushService() {
    }

    public static PushService get() {
        if (instance == null) {
            synchronized (PushService.class) {
                if (instance == null) {
                    instance = new PushService();
                }
            }
        }
        return instance;
    }

    public void initService(Context context) {
        // The flag is raised before the SDK calls, so it stays true even if one of the following
        // calls throws.
        initFinished = true;
        mContext = context;
        PushManager.getInstance().initialize(context.getApplicationContext());

        // 获取clientid, 设置Tag
        PushDataManagement.get().setClientId(PushManager.getInstance().getClientid(context));
        PushManager.getInstance().setTag(context, PushDataManagement.get().getTags());
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    /**
     * 提交用户令牌
     */
    public void addTokenClien(String userId) {
        // With no client id nothing is sent and the caller is not told, so a later call is needed
        // once an id exists.
        if (PushDataManagement.get().getClientId() != null) {
            // Tagging the request with this shared instance groups every request of this service
            // under one OkHttpUtils tag.
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url("http://api.tradeapp.example/AdminUser/add_token_client")
                    .addParams("platform_id", "tradeapp")
                    .addParams("client_type", "app")
                    .addParams("app_type", "android")
                    .addParams("os_version", Constants.CLIENT_INFO_ARGS)
                    .addParams("os_language", "chs")
                    .addParams("app_id", "tradeapp_app")
                    .addParams("app_version", JiaoYiJieApplication.APP_VERSION)
                    .addParams("app_language", "chs")
                    .addParams("channel", "tdgold")
                    .addParams("userid", userId)
                    .addParams("client_id", PushDataManagement.get().getClientId())
                    .addParams("device_token","")
                    .build()
                    .execute(new StringCallback() {
                        // The error is only logged; no state changes and no retry follows.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("PUSHADDTOKENCLIENTERROR",""+e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("PUSHADDTOKENCLIENT",response);
                        }
                    });
        }
    }

    /**
     * 添加用户clientId(注销时上传空clientId)
     */
    public void addUserClientId(String userId, String accessToken, boolean isLogout) {
        // Same null guard as addTokenClien, so even a logout upload is skipped when no client id
        // was ever stored.
        if (PushDataManagement.get().getClientId() != null) {
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url("https://api.tradeapp.example/api_v20/AdminUser/addUserClientId")
                    .addParams("platform_id", "tradeapp")
                    .addParams("client_type", "app")
                    .addParams("app_type", "android")
                    .addParams("os_version", Constants.CLIENT_INFO_ARGS)
                    .addParams("os_language", "chs")
                    .addParams("app_id", "tradeapp_app")
                    .addParams("app_version", JiaoYiJieApplication.APP_VERSION)
                    .addParams("app_language", "chs")
                    .addParams("channel", "tdgold")
                    .addParams("userid", userId)
                    .addParams("access_token",accessToken)
                    .addParams("client_id", isLogout?"":PushDataManagement.get().getClientId())
                    .addParams("device_token","")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("PUSHADDUSERCLIENTERROR",""+e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("PUSHADDUSERCLIENT",response);
                        }
                    });
        }
    }
}
