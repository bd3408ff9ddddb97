package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/outInMoneySerial.
 * Its fields are those of SpdbRequestHistoryFinishOrderSerialBody.
 */
public class SpdbRequestOutInMoneySerialBody extends SpdbRequestHistoryFinishOrderSerialBody {
}
