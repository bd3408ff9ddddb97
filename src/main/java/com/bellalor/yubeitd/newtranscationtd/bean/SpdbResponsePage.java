package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a Spdb response.
 * Its fields are those of TransResponsePage.
 */
public class SpdbResponsePage extends TransResponsePage {
}
