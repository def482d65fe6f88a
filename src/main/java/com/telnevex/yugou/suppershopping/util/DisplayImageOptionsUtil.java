/*
 * Hands out Universal Image Loader display options derived from the app-wide ones in
 * MyApplication; the variants clone those and override only the placeholders or the displayer.
 */
package com.telnevex.yugou.suppershopping.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Variants of the options MyApplication.initImageLoader builds.
 */
public class DisplayImageOptionsUtil {

	public static DisplayImageOptions getDisplayImageOptions() {
		return MyApplication.getOptions();
	}

	/**
	 * placeholderRes is shown while loading, for an empty uri and on failure.
	 */
	public static DisplayImageOptions getDisplayImageOptions(int placeholderRes) {
		// cloneFrom copies every setting first, so the three placeholder calls are the only
		// differences.
		return new DisplayImageOptions.Builder().cloneFrom(MyApplication.getOptions())
				.showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes)
				.build();
	}

	public static DisplayImageOptions getFadeDisplayImageOptions() {
		// Same clone, with only a 200 ms fade-in added.
		return new DisplayImageOptions.Builder().cloneFrom(MyApplication.getOptions())
				.displayer(new FadeInBitmapDisplayer(200))
				.build();
	}
}
