package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/commission.
 * Its fields are those of SimulatedRequestHistoryCommissionOrderSerialBody.
 */
public class SpdbRequestHistoryCommissionOrderSerialBody extends SimulatedRequestHistoryCommissionOrderSerialBody {
}
