package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * UserInfo of the response (no fields read).
 */
public class SpdbResponseCurrentDelayPositionUserInfo {
}
