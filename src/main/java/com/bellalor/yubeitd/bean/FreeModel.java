/*
 * A serializable record of one listed article. It holds int category, channel and article ids with
 * their names; text for source, author, time, title, summary and two URLs; and nine int counters
 * and flags from hits to viewperm. The no-argument constructor leaves every String null and every
 * int 0. The 21-argument constructor sets all fields at once, and toString prints each one.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class FreeModel implements Serializable{

	
	private static final long serialVersionUID = -6372519300562321220L;
	/**
	 * Because int fields default to 0, an object built without this id cannot be told apart from
	 * one whose id really is 0.
	 */
	private int category_id;
	private String category_name;
	private int channel_id;
	private String channel_name;
	private int article_id;
	private String source;
	private String author;
	/**
	 * The time is kept as the unparsed string that was set; no format is checked here.
	 */
	private String time;
	private String title;
	private String summary;
	private String image_url;
	private String more_url;
	/**
	 * The counters are plain ints with no range check, so negative values are stored as given.
	 */
	private int hits;
	private int like;
	/**
	 * This field is independent of like. Setting one never changes the other, and the same holds
	 * for collect and has_collect.
	 */
	private int has_like;
	private int collect;
	private int has_collect;
	private int recommended;
	private int comment_enable;
	private int comment_count;
	private int viewperm;
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public int getArticle_id() {
		return article_id;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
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
	public int getHas_like() {
		return has_like;
	}
	public void setHas_like(int has_like) {
		this.has_like = has_like;
	}
	public int getCollect() {
		return collect;
	}
	public void setCollect(int collect) {
		this.collect = collect;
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
	 * The arguments follow field order. From hits to viewperm there are nine consecutive int
	 * parameters, so a misplaced argument compiles and lands in the neighbouring field. In this
	 * class the order is like, has_like, collect, has_collect, which differs from GongGaoModel.
	 */
	public FreeModel(int category_id, String category_name, int channel_id,
			String channel_name, int article_id, String source, String author,
			String time, String title, String summary, String image_url,
			String more_url, int hits, int like, int has_like, int collect,
			int has_collect, int recommended, int comment_enable,
			int comment_count, int viewperm) {
		super();
		this.category_id = category_id;
		this.category_name = category_name;
		this.channel_id = channel_id;
		this.channel_name = channel_name;
		this.article_id = article_id;
		this.source = source;
		this.author = author;
		this.time = time;
		this.title = title;
		this.summary = summary;
		this.image_url = image_url;
		this.more_url = more_url;
		this.hits = hits;
		this.like = like;
		this.has_like = has_like;
		this.collect = collect;
		this.has_collect = has_collect;
		this.recommended = recommended;
		this.comment_enable = comment_enable;
		this.comment_count = comment_count;
		this.viewperm = viewperm;
	}
	/**
	 * Every int starts at 0 and every String at null until its setter runs.
	 */
	public FreeModel() {
		super();
	}
	@Override
	public String toString() {
		// Null strings print as "null", and ints print as decimal numbers.
		return "FreeModel [category_id=" + category_id + ", category_name="
				+ category_name + ", channel_id=" + channel_id
				+ ", channel_name=" + channel_name + ", article_id="
				+ article_id + ", source=" + source + ", author=" + author
				+ ", time=" + time + ", title=" + title + ", summary="
				+ summary + ", image_url=" + image_url + ", more_url="
				+ more_url + ", hits=" + hits + ", like=" + like
				+ ", has_like=" + has_like + ", collect=" + collect
				+ ", has_collect=" + has_collect + ", recommended="
				+ recommended + ", comment_enable=" + comment_enable
				+ ", comment_count=" + comment_count + ", viewperm=" + viewperm
				+ "]";
	}




	
}
