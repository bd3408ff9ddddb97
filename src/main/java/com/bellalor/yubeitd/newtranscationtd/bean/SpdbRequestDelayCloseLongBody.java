package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayCloseLong and delayCloseShort.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SpdbRequestDelayCloseLongBody extends SimulatedRequestOpenLongBody {
}
