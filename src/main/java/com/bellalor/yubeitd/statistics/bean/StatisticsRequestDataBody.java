/*
 * Base body that holds app and user info. The page and event bodies extend it, so both inherit
 * these two fields.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsRequestDataBody {

    private StatisticsAppInfo app;

    private StatisticsUserInfo user;

    public StatisticsAppInfo getApp() {
        return app;
    }

    public void setApp(StatisticsAppInfo app) {
        this.app = app;
    }

    public StatisticsUserInfo getUser() {
        return user;
    }

    public void setUser(StatisticsUserInfo user) {
        this.user = user;
    }
}
