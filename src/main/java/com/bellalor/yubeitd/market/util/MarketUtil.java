package com.bellalor.yubeitd.market.util;

import android.content.Context;

/**
 * Small view helpers of the market pages.
 */
public class MarketUtil {
	private static MarketUtil util = null;

	private MarketUtil() {
		super();
	}

	public static MarketUtil get() {
		if (util == null) {
			synchronized (MarketUtil.class) {
				if (util == null) {
					util = new MarketUtil();
				}
			}
		}
		return util;
	}

	/**
	 * dp to pixels, rounded to the nearest pixel.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5F);
	}
}
