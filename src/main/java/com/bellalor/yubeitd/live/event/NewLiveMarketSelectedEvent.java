package com.bellalor.yubeitd.live.event;

/**
 * 描述：选中行情事件
 */

public class NewLiveMarketSelectedEvent {
}
