package com.bellalor.yubeitd.newtranscationtd.bean.event;

/**
 * 充值之后显示tips界面
 */

public class SpdbAfterRechargeShowTipsEvent {
}
