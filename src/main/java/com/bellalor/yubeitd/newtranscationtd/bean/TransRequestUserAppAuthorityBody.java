package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of gold/user/userAppAuthority.
 * Its fields are those of TransRequestUserTradeAccountBody.
 */
public class TransRequestUserAppAuthorityBody extends TransRequestUserTradeAccountBody {
}
