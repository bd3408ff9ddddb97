package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/varietyCode (no fields).
 */
public class TransRequestVarietyCodeBody {
}
