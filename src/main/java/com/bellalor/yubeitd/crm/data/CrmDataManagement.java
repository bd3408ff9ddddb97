/*
 * In-memory singleton cache of CRM data: the invite code, the follow-up user, the client list with
 * its userId map, and the default customer-service user. setInviteCodeBody and
 * setFollowupCRMUserBody also write their values to CrmPereferences as Gson JSON, and init() reads
 * them back, so CrmPereferences.init must run first. setClients (replace) and addClients (append)
 * keep the list and the map in step. clear() empties the cached values and the stored keys
 * together. No method here is synchronized.
 */
package com.bellalor.yubeitd.crm.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellalor.yubeitd.crm.bean.CrmClientInfo;
import com.bellalor.yubeitd.crm.bean.CrmCustomerServiceUserData;
import com.bellalor.yubeitd.crm.bean.CrmResponseGetFollowupCRMUserBody;
import com.bellalor.yubeitd.crm.bean.CrmResponseGetInviteCodeBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crm数据
 */
public class CrmDataManagement {
    /**
     * volatile so that the double-checked locking in get() never hands out a half-built instance.
     */
    private static volatile CrmDataManagement instance;

    private List<CrmClientInfo> clients;

    /**
     * Maps each client's getUserId() to its info. When two clients share a userId, the map keeps
     * the last one while the list keeps both.
     */
    private Map<String, CrmClientInfo> clientMap = new HashMap<>();

    private CrmResponseGetInviteCodeBody inviteCodeBody;

    private CrmResponseGetFollowupCRMUserBody followupCRMUserBody;

    private CrmCustomerServiceUserData defaultCustomerServiceUserData;

    /**
     * Set from the size of the latest page only, not from the total number of clients held.
     */
    private boolean isHasMoreClients;

    private Gson mGson = new Gson();

    private CrmDataManagement() {
    }

    public static CrmDataManagement get() {
        if (instance == null) {
            synchronized (CrmDataManagement.class) {
                if (instance == null) {
                    instance = new CrmDataManagement();
                }
            }
        }

        return instance;
    }

    /**
     * 获取邀请码实体
     *
     * @return
     */
    public CrmResponseGetInviteCodeBody getInviteCodeBody() {
        return inviteCodeBody;
    }

    /**
     * 设置邀请码实体
     *
     * @param inviteCodeBody
     */
    public void setInviteCodeBody(CrmResponseGetInviteCodeBody inviteCodeBody) {
        this.inviteCodeBody = inviteCodeBody;
        // Written with commit(), so this call blocks until the preferences file has been saved.
        CrmPereferences.get().saveToLocal(CrmPereferences.InviteKey, mGson.toJson(inviteCodeBody));
    }

    /**
     * 获取FollowupCRMUser
     *
     * @return
     */
    public CrmResponseGetFollowupCRMUserBody getFollowupCRMUserBody() {
        return followupCRMUserBody;
    }

    /**
     * 设置FollowupCRMUser
     *
     * @param fuUser
     */
    public void setFollowupCRMUserBody(CrmResponseGetFollowupCRMUserBody fuUser) {
        this.followupCRMUserBody = fuUser;
        CrmPereferences.get().saveToLocal(CrmPereferences.FollowupCRMKey, mGson.toJson(fuUser));
    }

    /**
     * 获取ClientList
     *
     * @return
     */
    public List<CrmClientInfo> getClients() {
        return clients;
    }

    /**
     * 获取CrmClientInfo集合
     *
     * @return
     */
    public Map<String, CrmClientInfo> getClientMap() {
        return clientMap;
    }

    /**
     * 设置ListClient
     *
     * @param clients
     */
    public void setClients(List<CrmClientInfo> clients) {
        // Clears and refills the existing list instead of replacing it, so a list already returned
        // by getClients() shows the new contents.
        if (null != this.clients) {
            this.clients.clear();
        } else {
            this.clients = new ArrayList<>();
        }

        clientMap.clear();
        if (null != clients) {
            this.clients.addAll(clients);
            // More pages are assumed only when a page holds at least 100000 entries. For example,
            // a 20-entry page sets it to false.
            setHasMoreClients(clients.size() >= 100000);
            //缓存map
            if (!this.clients.isEmpty()) {
                for (CrmClientInfo info : this.clients) {
                    // The map is rebuilt from scratch, because clientMap.clear() above removed all
                    // old keys.
                    clientMap.put(info.getUserId(), info);
                }
            }
        } else {
            setHasMoreClients(false);
        }


    }

    /**
     * 添加listClient列表
     *
     * @param clients
     */
    public void addClients(List<CrmClientInfo> clients) {
        // Lets addClients work before any setClients call.
        if (null == this.clients) {
            this.clients = new ArrayList<>();
        }
        if (null != clients) {
            this.clients.addAll(clients);
            for (CrmClientInfo info : clients) {
                // New entries overwrite map entries with the same userId, but the list still gains
                // the duplicate.
                clientMap.put(info.getUserId(), info);
            }
            setHasMoreClients(clients.size() >= 100000);
        } else {
            setHasMoreClients(false);
        }


    }

    /**
     * 是否还有更多的ListClient数据没有加载
     *
     * @return
     */
    public boolean isHasMoreClients() {
        return isHasMoreClients;
    }

    /**
     * 设置是否还有更多的数据没有加载
     *
     * @param hasMoreClients
     */
    public void setHasMoreClients(boolean hasMoreClients) {
        isHasMoreClients = hasMoreClients;
    }

    /**
     * 初始化数据
     */
    public void init() {
        // getFromLocal returns an empty string for a missing key, so nothing is restored on a
        // first run.
        String inviteInfo = CrmPereferences.get().getFromLocal(CrmPereferences.InviteKey);
        if (!TextUtils.isEmpty(inviteInfo)) {
            inviteCodeBody = mGson.fromJson(inviteInfo, CrmResponseGetInviteCodeBody.class);

            // The follow-up user is restored only when the stored invite body has an empty
            // position. Otherwise followupCRMUserBody stays null after startup.
            if (TextUtils.isEmpty(inviteCodeBody.getPosition())) {
                String fuserInfo = CrmPereferences.get().getFromLocal(CrmPereferences.FollowupCRMKey);
                if (!TextUtils.isEmpty(fuserInfo)) {
                    followupCRMUserBody = mGson.fromJson(fuserInfo, CrmResponseGetFollowupCRMUserBody.class);
                }
            }
        }
    }

    /**
     * 设置默认的客服信息
     *
     * @param customerServiceUserData
     */
    public void setDefaultCustomerServiceUserData(CrmCustomerServiceUserData customerServiceUserData) {
        // The first call keeps the passed object itself. Later calls copy five fields into that
        // same object, so references held earlier see the update.
        if (null == defaultCustomerServiceUserData) {
            defaultCustomerServiceUserData = customerServiceUserData;
        } else {
            // customerServiceUserData must not be null here, because its getters are called
            // directly.
            defaultCustomerServiceUserData.setId(customerServiceUserData.getId());
            defaultCustomerServiceUserData.setHead(customerServiceUserData.getHead());
            defaultCustomerServiceUserData.setName(customerServiceUserData.getName());
            defaultCustomerServiceUserData.setNickname(customerServiceUserData.getNickname());
            defaultCustomerServiceUserData.setRole(customerServiceUserData.getRole());
        }


    }

    /**
     * 获取默认的客服数据
     *
     * @return
     */
    public CrmCustomerServiceUserData getDefaultCustomerServiceUserData() {
        return defaultCustomerServiceUserData;
    }

    /**
     * 清除缓存数据
     */
    public void clear() {
        if (inviteCodeBody != null) {
            inviteCodeBody = null;
        }
        // Also removes the stored JSON, so the next init() does not bring the cleared data back.
        String inviteInfo = CrmPereferences.get().getFromLocal(CrmPereferences.InviteKey);
        if (!TextUtils.isEmpty(inviteInfo)) {
            CrmPereferences.get().removeFromLocal(CrmPereferences.InviteKey);
        }
        if (followupCRMUserBody != null) {
            followupCRMUserBody = null;
        }
        String fuserInfo = CrmPereferences.get().getFromLocal(CrmPereferences.FollowupCRMKey);
        if (!TextUtils.isEmpty(fuserInfo)) {
            CrmPereferences.get().removeFromLocal(CrmPereferences.FollowupCRMKey);
        }
        // The clients list object is kept and only emptied, as in setClients.
        if (!clientMap.isEmpty()) {
            clientMap.clear();
        }
        if (clients != null && !clients.isEmpty()) {
            clients.clear();
        }


    }

}
