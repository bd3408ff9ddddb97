package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a simulated-exchange response.
 * Its fields are those of TransResponsePage.
 */
public class SimulatedResponsePage extends TransResponsePage {
}
