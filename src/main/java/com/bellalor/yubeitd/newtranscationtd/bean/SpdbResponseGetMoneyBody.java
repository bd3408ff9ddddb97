package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of user/getMoney.
 * Its fields are those of SpdbResponseOutInMoneyApplyBody.
 */
public class SpdbResponseGetMoneyBody extends SpdbResponseOutInMoneyApplyBody {
}
