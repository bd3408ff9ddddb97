// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): fills a row's swipe menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
