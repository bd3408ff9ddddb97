/*
 * Holds the course page web address used by the live screen.
 */
package com.bellalor.yubeitd.live.constant;

/**
 * <p/>
 * 描述：直播界面url以及api
 */
public interface LiveApiConstant {
    String courseUrl = "http://m.course-site.example/yx/classTab/classTab.html";
}
