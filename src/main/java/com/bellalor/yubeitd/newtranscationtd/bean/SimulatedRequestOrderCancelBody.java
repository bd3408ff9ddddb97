package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/cancel.
 * Its fields are those of TransRequestOrderCancelBody.
 */
public class SimulatedRequestOrderCancelBody extends TransRequestOrderCancelBody {
}
