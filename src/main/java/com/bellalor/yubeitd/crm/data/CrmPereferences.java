/*
 * Singleton wrapper around one private SharedPreferences file that keeps JSON strings under fixed
 * keys. init(Context) must run before save, get or remove, because preferences stays null until
 * then. Writes use commit(), which blocks until the write is saved. Reads return an empty string
 * when a key is missing.
 */
package com.bellalor.yubeitd.crm.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Crm本地存储
 */
public class CrmPereferences {
    private static CrmPereferences instance;

    private final String Name = "yubeicrm";
    private SharedPreferences preferences;
    public static final String InviteKey  = "inviteCode";
    public static final String ListClientKey  = "listClientUser";
    public static final String FollowupCRMKey  = "followupCRMUser";

    private CrmPereferences() {
    }

    public static CrmPereferences get() {
        if (instance == null) {
            synchronized (CrmPereferences.class) {
                if (instance == null) {
                    instance = new CrmPereferences();

                }
            }

        }

        return instance;
    }

    public void init(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        preferences =  context.getSharedPreferences(Name, Context.MODE_PRIVATE);
    }

    public void saveToLocal(String Key, String value) {
        // commit() writes synchronously on the calling thread. In CrmService this is an HTTP
        // callback thread.
        preferences.edit().putString(Key, value).commit();
    }

    public String getFromLocal(String Key) {
        // Returns an empty string for a missing key, so callers test with TextUtils.isEmpty
        // instead of checking for null.
        return preferences.getString(Key, "");
    }

    public void removeFromLocal(String Key) {
        preferences.edit().remove(Key).commit();
    }

}
