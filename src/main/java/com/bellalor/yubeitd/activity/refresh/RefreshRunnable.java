/*
 * A Runnable that also offers an update() hook for refresh work.
 */
package com.bellalor.yubeitd.activity.refresh;

public interface RefreshRunnable extends Runnable{

	public void update();
}
