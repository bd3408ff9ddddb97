/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * @description 交易品种改变事件
 */

public class TransProductSelectChangeEvent {

    public TransProductSelectChangeEvent(){

    }
}
