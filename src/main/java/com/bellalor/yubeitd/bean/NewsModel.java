/*
 * Read-only article entry with numeric ids and text fields, filled only by deserialization since
 * it has no setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One article of NewsCollection/article_list result_list (filled by Gson). */
public class NewsModel implements Serializable {
	private static final long serialVersionUID = -20779479101722679L;
	/**
	 * The three ids are primitive ints, so any that are missing read as 0 instead of null.
	 */
	private int article_id;
	private String author;
	private int category_id;
	private int channel_id;
	private String image_url;
	private String link;
	private String share_link;
	private String source;
	private String summary;
	/**
	 * Kept as received text; no date parsing or formatting is done here.
	 */
	private String time;
	private String title;

	public int getArticle_id() {
		return article_id;
	}

	public String getAuthor() {
		return author;
	}

	public int getCategory_id() {
		return category_id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getLink() {
		return link;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getSource() {
		return source;
	}

	public String getSummary() {
		return summary;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}
}
