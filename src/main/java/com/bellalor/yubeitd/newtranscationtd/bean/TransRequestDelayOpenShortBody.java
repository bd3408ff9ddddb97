package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayOpenShort.
 * Its fields are those of TransRequestDelayOpenLongBody.
 */
public class TransRequestDelayOpenShortBody extends TransRequestDelayOpenLongBody {
}
