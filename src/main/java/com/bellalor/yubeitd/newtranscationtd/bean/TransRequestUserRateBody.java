package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of generalQuery/userRate.
 * Its fields are those of TransRequestCurrentMoneyBody.
 */
public class TransRequestUserRateBody extends TransRequestCurrentMoneyBody {
}
