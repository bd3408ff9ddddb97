package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of account/open.
 * Its fields are those of SimulatedRequestInfoUserIdBody.
 */
public class SimulatedRequestOpenBody extends SimulatedRequestInfoUserIdBody {
}
