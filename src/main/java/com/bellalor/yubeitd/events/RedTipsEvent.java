/*
 * Carries no data; posting an instance is itself the whole signal.
 */
package com.bellalor.yubeitd.events;

/**
 * 用户点击了查看更多，通知红点提示
 *
 */

public class RedTipsEvent {

    public RedTipsEvent() {
    }
}
