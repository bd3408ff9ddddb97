/*
 * A single-method contract for parts that can refresh themselves when asked.
 */
package com.bellalor.yubeitd.activity.refresh;

public interface iRefresher {
	public void refresh();
}
