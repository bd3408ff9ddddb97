package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/storage (no fields).
 */
public class TransRequestStorageBody {
}
