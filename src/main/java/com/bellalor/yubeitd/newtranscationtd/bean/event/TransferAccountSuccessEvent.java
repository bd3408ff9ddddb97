/*
 * An event that carries the transfer direction, TRANSFERIN or TRANSFEROUT. Creating any instance
 * sets the static ISTRANSFERHAPPENED flag, and nothing in this class clears it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * 转账成功事件
 * 转入：1   转出：2
 * 创建事件时ISTRANSFERHAPPENED置为true
 */
public class TransferAccountSuccessEvent {

    public final static String TRANSFERIN = "1";
    public final static String TRANSFEROUT = "2";
    public String accessWay;
    public static boolean ISTRANSFERHAPPENED = false;

    public TransferAccountSuccessEvent(String accessWay) {
        this.accessWay = accessWay;
        ISTRANSFERHAPPENED = true;
    }

}
