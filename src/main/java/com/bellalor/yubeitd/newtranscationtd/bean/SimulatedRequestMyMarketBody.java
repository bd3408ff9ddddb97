package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/myMarket.
 * Its fields are those of SimulatedRequestInfoUserIdBody.
 */
public class SimulatedRequestMyMarketBody extends SimulatedRequestInfoUserIdBody {
}
