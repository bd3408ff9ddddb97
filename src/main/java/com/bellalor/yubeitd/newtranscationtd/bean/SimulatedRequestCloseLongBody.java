package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/close/long.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SimulatedRequestCloseLongBody extends SimulatedRequestOpenLongBody {
}
