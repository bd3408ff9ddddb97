package com.bellalor.yubeitd.events;

/**
 * tab click notify
 * 
 *
 */
public interface IHostTabChange {

	/**
	 * Receives the tag of the tab that was clicked.
	 */
	void tabChangedListener(String tag);
}
