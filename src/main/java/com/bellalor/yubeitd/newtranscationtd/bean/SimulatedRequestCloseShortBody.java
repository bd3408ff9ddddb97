package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/close/short.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SimulatedRequestCloseShortBody extends SimulatedRequestOpenLongBody {
}
