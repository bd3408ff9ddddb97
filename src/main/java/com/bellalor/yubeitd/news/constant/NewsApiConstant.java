/*
 * Holds the debug switch and the request addresses for the news module as interface fields, so
 * each one is implicitly public, static and final.
 */
package com.bellalor.yubeitd.news.constant;

public interface NewsApiConstant {

    /**
     * 是否调试模式
     */
    boolean isDebug = false;

// ************************** API地址 ************************** //

    public static final String HOST = "http://api.newsapp.example/";

    //金评
    public static final String API_GOLD_COMMENTS = "http://api.newsapp.example/article/articles";

    /**
     * 资讯列表
     */
    StringBuilder informationBuilder = new StringBuilder();
    /**
     * Built once, when the interface is initialised, by appending the list path to HOST, so
     * changing HOST also changes this address.
     */
    public static final String API_INFORMATION = informationBuilder.append(HOST).append("article/articleList").toString();

}
