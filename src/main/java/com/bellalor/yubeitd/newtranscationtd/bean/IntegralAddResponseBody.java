/*
 * Carries only a return code as text, null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class IntegralAddResponseBody {
private String retCode;

public String getRetCode() {
	return retCode;
}

public void setRetCode(String retCode) {
	this.retCode = retCode;
}


}
