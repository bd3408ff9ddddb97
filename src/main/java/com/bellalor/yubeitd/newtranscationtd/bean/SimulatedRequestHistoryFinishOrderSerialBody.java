package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/finishOrderSerial.
 * Its fields are those of SimulatedRequestHistoryCommissionOrderSerialBody.
 */
public class SimulatedRequestHistoryFinishOrderSerialBody extends SimulatedRequestHistoryCommissionOrderSerialBody {
}
