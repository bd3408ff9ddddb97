/*
 * Lazily created shared helper that reads and writes strings in one private SharedPreferences file
 * named "evaluate". The file handle is opened on the first read or write, with the context passed
 * to that call, and then reused for all later calls.
 */
package com.bellalor.yubeitd.evaluatemarket;

import android.content.Context;
import android.content.SharedPreferences;

public class EvaluateMarketPreferences {

    private static EvaluateMarketPreferences instance;
    private String NAME = "evaluate";
    private SharedPreferences preferences;

    private EvaluateMarketPreferences() {

    }

    public static EvaluateMarketPreferences get() {
        if (instance == null) {
            synchronized (EvaluateMarketPreferences.class) {
                if (instance == null) {
                    instance = new EvaluateMarketPreferences();
                }
            }
        }
        return instance;
    }

    public String getDataFromLocal(Context context,String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        // A missing key gives an empty string, which AppEvaluation treats as first use.
        return preferences.getString(key, "");
    }

    public void saveDataToLocal(Context context,String key,String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously on the calling thread before returning.
        preferences.edit().putString(key,value).commit();
    }

}
