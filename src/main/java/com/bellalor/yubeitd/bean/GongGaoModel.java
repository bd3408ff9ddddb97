/*
 * A serializable record of one notice. It holds an int id, text for source, author, time, title,
 * summary, two URLs and body, and ten int counters and flags from istop to viewperm. Fields are
 * set one by one, or all together by the 19-argument constructor, and toString prints every field.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class GongGaoModel implements Serializable {

	private static final long serialVersionUID = -3886904739451731798L;

	/**
	 * With the no-argument constructor this id stays 0, the same as a real id of 0.
	 */
	private int notice_id;
	private String source;
	private String author;
	private String time;
	private String title;
	private String summary;
	private String image_url;
	private String more_url;
	/**
	 * Unlike FreeModel, this record carries a body string alongside the summary.
	 */
	private String body;
	/**
	 * The flag is an int with no range check, so any value is stored.
	 */
	private int istop;
	private int hits;
	/**
	 * These fields are declared in the order like, collect, has_like, has_collect. The constructor
	 * follows this order, not FreeModel's order of like, has_like, collect, has_collect.
	 */
	private int like;
	private int collect;
	private int has_like;
	private int has_collect;
	private int recommended;
	private int comment_enable;
	private int comment_count;
	private int viewperm;
	public int getNotice_id() {
		return notice_id;
	}
	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getMore_url() {
		return more_url;
	}
	public void setMore_url(String more_url) {
		this.more_url = more_url;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public int getIstop() {
		return istop;
	}
	public void setIstop(int istop) {
		this.istop = istop;
	}
	public int getHits() {
		return hits;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public int getLike() {
		return like;
	}
	public void setLike(int like) {
		this.like = like;
	}
	public int getCollect() {
		return collect;
	}
	public void setCollect(int collect) {
		this.collect = collect;
	}
	public int getHas_like() {
		return has_like;
	}
	public void setHas_like(int has_like) {
		this.has_like = has_like;
	}
	public int getHas_collect() {
		return has_collect;
	}
	public void setHas_collect(int has_collect) {
		this.has_collect = has_collect;
	}
	public int getRecommended() {
		return recommended;
	}
	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}
	public int getComment_enable() {
		return comment_enable;
	}
	public void setComment_enable(int comment_enable) {
		this.comment_enable = comment_enable;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public int getViewperm() {
		return viewperm;
	}
	public void setViewperm(int viewperm) {
		this.viewperm = viewperm;
	}
	/**
	 * There are ten adjacent int parameters, from istop to viewperm. For example, passing
	 * has_like's value second among the four counters stores it in collect instead.
	 */
	public GongGaoModel(int notice_id, String source, String author,
			String time, String title, String summary, String image_url,
			String more_url, String body, int istop, int hits, int like,
			int collect, int has_like, int has_collect, int recommended,
			int comment_enable, int comment_count, int viewperm) {
		super();
		this.notice_id = notice_id;
		this.source = source;
		this.author = author;
		this.time = time;
		this.title = title;
		this.summary = summary;
		this.image_url = image_url;
		this.more_url = more_url;
		this.body = body;
		this.istop = istop;
		this.hits = hits;
		this.like = like;
		this.collect = collect;
		this.has_like = has_like;
		this.has_collect = has_collect;
		this.recommended = recommended;
		this.comment_enable = comment_enable;
		this.comment_count = comment_count;
		this.viewperm = viewperm;
	}
	/**
	 * Strings start null and ints start 0 until their setters are called.
	 */
	public GongGaoModel() {
		super();
	}
	@Override
	public String toString() {
		// The body is printed in full, so a long body makes this output equally long.
		return "GongGaoModel [notice_id=" + notice_id + ", source=" + source
				+ ", author=" + author + ", time=" + time + ", title=" + title
				+ ", summary=" + summary + ", image_url=" + image_url
				+ ", more_url=" + more_url + ", body=" + body + ", istop="
				+ istop + ", hits=" + hits + ", like=" + like + ", collect="
				+ collect + ", has_like=" + has_like + ", has_collect="
				+ has_collect + ", recommended=" + recommended
				+ ", comment_enable=" + comment_enable + ", comment_count="
				+ comment_count + ", viewperm=" + viewperm + "]";
	}

	
}
