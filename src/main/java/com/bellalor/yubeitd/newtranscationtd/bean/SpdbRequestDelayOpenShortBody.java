package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayOpenShort.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SpdbRequestDelayOpenShortBody extends SimulatedRequestOpenLongBody {
}
