package com.bellalor.yubeitd.ea.bean;

/**
 * One EA strategy post of uc/notice/listPost. A post of type "news" opens its article from the
 * news block; any other type opens detail_link.
 */
public class EAListPostItem {
	private String id;
	private String title;
	private String summary;
	private String time;
	private String type;
	private String detail_link;
	private int source_id;
	private News news;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getDetail_link() {
		return detail_link;
	}

	public int getSource_id() {
		return source_id;
	}

	public News getNews() {
		return news;
	}

	/**
	 * Article keys of a "news" post.
	 */
	public static class News {
		private String category_id;
		private String channel_id;
		private String share_link;

		public String getCategory_id() {
			return category_id;
		}

		public String getChannel_id() {
			return channel_id;
		}

		public String getShare_link() {
			return share_link;
		}
	}
}
