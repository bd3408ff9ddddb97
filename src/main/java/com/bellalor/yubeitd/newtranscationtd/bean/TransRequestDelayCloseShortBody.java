package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayCloseShort.
 * Its fields are those of TransRequestDelayCloseLongBody.
 */
public class TransRequestDelayCloseShortBody extends TransRequestDelayCloseLongBody {
}
