/*
 * Converts display sizes to pixels.
 */
package com.telnevex.yugou.suppershopping.util;

import android.content.Context;

public class ZZScUtil {

	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Yields 0 when the system has no status_bar_height dimen.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, cast to 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
