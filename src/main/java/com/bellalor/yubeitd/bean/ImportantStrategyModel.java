/*
 * One viewpoint entry built through setters: every field can be set, but only detail_link,
 * history_link, name, photo, summary, time and team_id can be read back. The viewpoint's own
 * fields come from one reply, while name and photo are copied in later from a separate team list,
 * matched through team_id. Until that second step runs, getName and getPhoto return null, so
 * display code must either run after the match or tolerate missing team details.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One team viewpoint of index_app_opinion; name and photo are the team's, set from the team list by team_id. */
public class ImportantStrategyModel implements Serializable {
	private static final long serialVersionUID = 731241642586166176L;
	private String id;
	private String viewpoint_id;
	private String news_id;
	private String summary;
	private String title;
	private String type;
	private String detail_link;
	private String comment;
	/**
	 * Counts such as likes and comment stay strings; any arithmetic or sorting needs the caller to
	 * parse them, and a non-numeric value will fail there, not here.
	 */
	private String likes;
	private String time;
	private String share_link;
	private String category_id;
	private String channel_id;
	/**
	 * The join key to the team list; a value with no matching team leaves name and photo null.
	 */
	private String team_id;
	private String history_link;
	/**
	 * Not part of the viewpoint itself; filled from the matched team entry.
	 */
	private String name;
	private String photo;

	public String getDetail_link() {
		return detail_link;
	}

	public String getHistory_link() {
		return history_link;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSummary() {
		return summary;
	}

	public String getTime() {
		return time;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setViewpoint_id(String viewpoint_id) {
		this.viewpoint_id = viewpoint_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDetail_link(String detail_link) {
		this.detail_link = detail_link;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	/**
	 * Plain assignment: changing team_id after name and photo were filled does not refresh them,
	 * so the team lookup must be repeated.
	 */
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public void setHistory_link(String history_link) {
		this.history_link = history_link;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
