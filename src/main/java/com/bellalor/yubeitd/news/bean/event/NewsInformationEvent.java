package com.bellalor.yubeitd.news.bean.event;

/**
 * Request and response of one page of a news list (NewsService). processTaskId names the list,
 * loadMore appends the page instead of replacing the list.
 */
public class NewsInformationEvent {

	public static class RequestEvent extends NewsBaseEvent {
		private String channel_id;
		private String category_id;
		private String page_index;
		private String page_size;

		public String getChannel_id() {
			return channel_id;
		}

		public void setChannel_id(String channel_id) {
			this.channel_id = channel_id;
		}

		public String getCategory_id() {
			return category_id;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public String getPage_index() {
			return page_index;
		}

		public void setPage_index(String page_index) {
			this.page_index = page_index;
		}

		public String getPage_size() {
			return page_size;
		}

		public void setPage_size(String page_size) {
			this.page_size = page_size;
		}
	}

	public static class ResponseEvent extends NewsBaseEvent {

	}
}
