package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/open/short.
 * Its fields are those of SimulatedRequestOpenLongBody.
 */
public class SimulatedRequestOpenShortBody extends SimulatedRequestOpenLongBody {
}
