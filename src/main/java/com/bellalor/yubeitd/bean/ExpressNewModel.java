/*
 * Holds one news flash entry with twelve fields: text content, country tag and image address,
 * creation time, id, several int codes, and the predicted, previous and published values. Every
 * field is set through the single twelve-argument constructor and can be replaced by its setter.
 * Nothing is derived or validated.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 新版快讯model
 *
 */
public class ExpressNewModel implements Serializable {
	private static final long serialVersionUID = -2386235653285418165L;

	private String content;
	private String countryTag;
	private String country_image_url;
	/**
	 * Kept as the raw String given and never parsed into a date, so any ordering or formatting by
	 * time is left to the caller.
	 */
	private String createdTime;
	private int id;
	private int importance;
	/**
	 * This is an int rather than a boolean. The class treats every value alike and attaches no
	 * meaning to particular codes.
	 */
	private int isRed;
	/**
	 * The predicted, previous and published values are Strings, so blanks or formatted text pass
	 * through unchanged. Callers must parse them before doing arithmetic.
	 */
	private String predictedValue;
	private String previousValue;
	private int publishType;
	private String publishedValue;
	private int type;

	/**
	 * Arguments are positional, and seven are Strings while five are ints, interleaved. Swapping
	 * two of the same type compiles without error, so match each argument against the field order
	 * above.
	 */
	public ExpressNewModel(String content, String countryTag,
			String country_image_url, String createdTime, int id,
			int importance, int isRed, String predictedValue,
			String previousValue, int publishType, String publishedValue,
			int type) {
		super();
		this.content = content;
		this.countryTag = countryTag;
		this.country_image_url = country_image_url;
		this.createdTime = createdTime;
		this.id = id;
		this.importance = importance;
		this.isRed = isRed;
		this.predictedValue = predictedValue;
		this.previousValue = previousValue;
		this.publishType = publishType;
		this.publishedValue = publishedValue;
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints all twelve fields in declaration order.
		return "ExpressNewModel [content=" + content + ", countryTag="
				+ countryTag + ", country_image_url=" + country_image_url
				+ ", createdTime=" + createdTime + ", id=" + id
				+ ", importance=" + importance + ", isRed=" + isRed
				+ ", predictedValue=" + predictedValue + ", previousValue="
				+ previousValue + ", publishType=" + publishType
				+ ", publishedValue=" + publishedValue + ", type=" + type + "]";
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCountryTag() {
		return countryTag;
	}

	public void setCountryTag(String countryTag) {
		this.countryTag = countryTag;
	}

	public String getCountry_image_url() {
		return country_image_url;
	}

	public void setCountry_image_url(String country_image_url) {
		this.country_image_url = country_image_url;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImportance() {
		return importance;
	}

	public void setImportance(int importance) {
		this.importance = importance;
	}

	public int getIsRed() {
		return isRed;
	}

	public void setIsRed(int isRed) {
		this.isRed = isRed;
	}

	public String getPredictedValue() {
		return predictedValue;
	}

	public void setPredictedValue(String predictedValue) {
		this.predictedValue = predictedValue;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	public int getPublishType() {
		return publishType;
	}

	public void setPublishType(int publishType) {
		this.publishType = publishType;
	}

	public String getPublishedValue() {
		return publishedValue;
	}

	public void setPublishedValue(String publishedValue) {
		this.publishedValue = publishedValue;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
