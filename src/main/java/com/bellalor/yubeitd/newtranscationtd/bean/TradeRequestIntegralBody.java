package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of integral/info/get.
 * Its fields are those of SimulatedRequestInfoUserIdBody.
 */
public class TradeRequestIntegralBody extends SimulatedRequestInfoUserIdBody {
}
