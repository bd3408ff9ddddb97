/*
 * Reports an outcome as a success flag plus separate lists of error items and warning items.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseInfo{

	/**
	 * Primitive boolean, so it reads false until setSuccess(true) is called.
	 */
	private boolean success;

	/**
	 * Errors and warnings share one item type; either list is null if it was never set, so check
	 * before iterating.
	 */
	private List<TransResponseExcptionItem> errors;

	private List<TransResponseExcptionItem> warnings;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<TransResponseExcptionItem> getErrors() {
		return errors;
	}

	public void setErrors(List<TransResponseExcptionItem> errors) {
		this.errors = errors;
	}

	public List<TransResponseExcptionItem> getWarnings() {
		return warnings;
	}

	public void setWarnings(List<TransResponseExcptionItem> warnings) {
		this.warnings = warnings;
	}

}
