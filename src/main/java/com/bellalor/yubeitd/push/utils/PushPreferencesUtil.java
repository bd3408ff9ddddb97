/*
 * Stores the three push tag names under fixed keys in the private preferences file named by NAME,
 * through one lazily created shared instance. init must run before saveTags or getTags, since both
 * use the preferences field that only init sets.
 */
package com.bellalor.yubeitd.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 个推PushPreferences
 * */
public class PushPreferencesUtil {
    private static PushPreferencesUtil instance;
    private SharedPreferences preferences;

    private final String NAME = "systemSetData";
    private final String MESSAGEREMINDKEY = "GeTuiTagSystemMessageRemind";
    private final String TEAMVIEWPOINTREMINDKEY = "GeTuiTagTeamViewpointRemind";
    private final String OTHERSKEY = "GetuiTagOthers";

    private PushPreferencesUtil() {}

    public static PushPreferencesUtil get() {
        if(instance == null) {
            synchronized (PushPreferencesUtil.class) {
                if(instance == null) {
                    instance = new PushPreferencesUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveTags(String messageRemind, String viewpointRemind, String tagOthers){
        // commit writes synchronously, so the names are stored before PushDataManagement.saveTags
        // goes on to rename its in-memory tags.
        preferences.edit()
                .putString(MESSAGEREMINDKEY,messageRemind)
                .putString(TEAMVIEWPOINTREMINDKEY,viewpointRemind)
                .putString(OTHERSKEY, tagOthers)
                .commit();
    }

    /**
     * Always returns three entries in the order message, viewpoint and others, which are the
     * indexes PushDataManagement.getTagsFromLocal reads. A key never saved comes back as an empty
     * string.
     */
    public String[] getTags(){
        String message = preferences.getString(MESSAGEREMINDKEY, "");
        String teamViewPoint = preferences.getString(TEAMVIEWPOINTREMINDKEY, "");
        String others = preferences.getString(OTHERSKEY,"");
        String[] NAMES = {message,teamViewPoint,others};
        return NAMES;
    }
}
