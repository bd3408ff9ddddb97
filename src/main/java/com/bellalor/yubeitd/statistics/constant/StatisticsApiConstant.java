/*
 * Builds the collection endpoint URLs from one of two host prefixes, chosen by the isDebug flag;
 * each endpoint is the chosen host followed by a fixed path.
 */
package com.bellalor.yubeitd.statistics.constant;

public interface StatisticsApiConstant {

    boolean isDebug = false;

    String COLLECTION_HOST_INTRANET = "http://192.168.100.5:8010/trade-api/data/collection/app/";//内网
    String COLLECTION_HOST_OUTSIDE = "http://api.collect-host.example/data/collection/app/";//外网
    /**
     * Interface fields are implicitly static final and isDebug is a compile-time constant, so this
     * choice and every URL below are folded at compile time and copied into callers; changing the
     * flag needs a full rebuild.
     */
    String COLLECTION_HOST = isDebug ? COLLECTION_HOST_INTRANET : COLLECTION_HOST_OUTSIDE;
    String COLLECTION_EVENT_URL = COLLECTION_HOST + "event/upload";//事件轨迹上报地址
    String COLLECTION_PAGE_URL = COLLECTION_HOST + "page/upload";//页面轨迹上报地址
    String COLLECTION_DEVICE_URL = COLLECTION_HOST + "data/deviceLog";//设备相关数据上报地址（不强制）
    String COLLECTION_DEVICE_START_URL = COLLECTION_HOST + "data/deviceLogStart";//设备相关数据上报地址
    String COLLECTION_DEVICE_END_URL = COLLECTION_HOST + "data/deviceLogEnd";//设备相关数据上报地址
    String COLLECTION_LOGIN_URL = COLLECTION_HOST + "data/loginLog";//登录上报接口
    String COLLECTION_REGISTER_URL = COLLECTION_HOST + "data/registeredLog";//注册上报接口
    String MARKETINGPUSHMESSAGE_CLICK_URL = "";//营销信息点击上报

}
