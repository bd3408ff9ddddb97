package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of security/getTextVerify (no fields).
 */
public class TransRequestGetTextVerifyBody {
}
