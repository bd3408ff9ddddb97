package com.bellalor.yubeitd.events;

/**
 * notify the ListView to change layout
 *
 */
public interface INotifyListLayout {

	/**
	 * Receives the list position whose layout should change.
	 */
	void notifyLayout(int position);
}
