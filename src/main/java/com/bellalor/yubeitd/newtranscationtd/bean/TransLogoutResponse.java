package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Response of security/logout: info only.
 */
public class TransLogoutResponse extends TransResponseBean {
}
