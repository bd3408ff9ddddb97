package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of money/outInMoneyApply (no fields read).
 */
public class TransResponseOutInMoneyBody {
}
