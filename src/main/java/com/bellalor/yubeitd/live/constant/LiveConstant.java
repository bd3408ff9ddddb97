/*
 * Static identifiers for the live page, including the shared selected-market index.
 */
package com.bellalor.yubeitd.live.constant;

/**
 * 描述：直播页静态标识
 */

public class LiveConstant {
    public static int CURRENT_MARKET_POSITION = 0;
    /**
     * The post-increment gives QUOTATIONREALTIMESEQID 1101 and leaves this field at 1102.
     */
    public static int QUOTATIONSEQID = 1101;
    /**
     * The constant QUOTATIONREALTIMESEQID.实时行情
     */
    public static final int QUOTATIONREALTIMESEQID = QUOTATIONSEQID++;
}
