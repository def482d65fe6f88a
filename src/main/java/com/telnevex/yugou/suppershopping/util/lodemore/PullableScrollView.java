package com.telnevex.yugou.suppershopping.util.lodemore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The content of a PullToRefreshLayout; pulling up starts a load-more only while setIsUp(true) holds.
 */
public class PullableScrollView extends ScrollView {
	private boolean isUp;

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsUp(boolean isUp) {
		this.isUp = isUp;
	}

	boolean canPullUp() {
		return isUp && (getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight());
	}
}
