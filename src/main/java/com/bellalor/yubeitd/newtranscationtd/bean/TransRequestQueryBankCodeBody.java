/*
 * Has no fields or methods beyond its constructor, so every instance carries no state.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestQueryBankCodeBody {
	public TransRequestQueryBankCodeBody() {
	// 不需要其它前置参数。。。
	}
}
