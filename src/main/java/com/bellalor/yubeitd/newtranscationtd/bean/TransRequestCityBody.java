package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/city (no fields).
 */
public class TransRequestCityBody {
}
