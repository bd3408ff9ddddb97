package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/requestOrderCancel.
 * Its fields are those of TransRequestOrderCancelBody.
 */
public class SpdbRequestOrderCancelBody extends TransRequestOrderCancelBody {
}
