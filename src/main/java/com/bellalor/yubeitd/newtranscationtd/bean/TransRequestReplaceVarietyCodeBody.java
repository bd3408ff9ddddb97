package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/replaceVarietyCode (no fields).
 */
public class TransRequestReplaceVarietyCodeBody {
}
