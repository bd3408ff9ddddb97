package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageCurrentQuery/currentFinishOrderSerial.
 * Its fields are those of SimulatedRequestCurrentCommissionOrderSerialBody.
 */
public class SimulatedRequestCurrentFinishOrderSerialBody extends SimulatedRequestCurrentCommissionOrderSerialBody {
}
