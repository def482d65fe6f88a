/*
 * Reads the width from the resources' display metrics, which follow the current configuration.
 */
package com.telnevex.yugou.suppershopping.util;

import android.content.Context;

public class WindowManagerUtil {

	/**
	 * Screen width in pixels.
	 */
	public static int getWith(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
