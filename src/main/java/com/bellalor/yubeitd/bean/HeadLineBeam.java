/*
 * Read-only headline entry: id, type, two addresses, an image, a share link and a title, filled
 * only through deserialization since there are no setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One headline of article_list headline_list; article_type "0" = article (link), "1" = web page (article_url). */
public class HeadLineBeam implements Serializable {
	private static final long serialVersionUID = 401175366500755013L;
	/**
	 * A primitive int, so a missing id reads as 0, not null.
	 */
	private int article_id;
	/**
	 * Kept as text, so branches must compare with the strings "0" and "1"; any other value matches
	 * neither.
	 */
	private String article_type;
	private String article_url;
	private String headline_image_url;
	private String link;
	private String share_link;
	private String title;

	public int getArticle_id() {
		return article_id;
	}

	public String getArticle_type() {
		return article_type;
	}

	public String getArticle_url() {
		return article_url;
	}

	public String getHeadline_image_url() {
		return headline_image_url;
	}

	public String getLink() {
		return link;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getTitle() {
		return title;
	}
}
