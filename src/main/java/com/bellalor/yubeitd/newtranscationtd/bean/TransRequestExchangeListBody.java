package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of exchange/list (no fields).
 */
public class TransRequestExchangeListBody {
}
