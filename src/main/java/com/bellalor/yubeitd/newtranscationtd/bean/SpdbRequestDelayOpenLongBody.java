package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayOpenLong.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SpdbRequestDelayOpenLongBody extends SimulatedRequestOpenLongBody {
}
