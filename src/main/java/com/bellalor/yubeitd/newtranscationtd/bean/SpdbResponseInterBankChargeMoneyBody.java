package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of user/generalChargeMoney (no fields read).
 */
public class SpdbResponseInterBankChargeMoneyBody {
}
