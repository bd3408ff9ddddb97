/*
 * Mutable authority entry with a getter and setter for every field, so callers can rewrite its
 * type, display flags, text and button labels after it is filled.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One EA authority of gold/user/userAppAuthority (type 1 = common, other = supremacy).
 */
public class TransResponseUserAppAuthorityItem {
	/**
	 * Text; per the class comment only "1" counts as common, so null or any other text falls on
	 * the supremacy side.
	 */
	private String type;
	private String show;
	private String text;
	private String button;
	private String buttonText;
	private String suggest;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
}
