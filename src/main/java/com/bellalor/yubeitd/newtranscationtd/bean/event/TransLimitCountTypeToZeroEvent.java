/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * @description 限制条件，恢复品种为0
 */

public class TransLimitCountTypeToZeroEvent {

    public TransLimitCountTypeToZeroEvent(){

    }
}
