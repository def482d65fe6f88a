/*
 * Runs a small state machine over touch events: REST until an upward drag starts while the content
 * can pull up, PULLING while the drag moves the footer in, LOADING after a release past the
 * footer's height, and REST again 500 ms after loadmoreFinish. The offset field shifts both
 * children up in onLayout, so every change goes through setOffset to relayout.
 */
package com.telnevex.yugou.suppershopping.util.lodemore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.R;

/**
 * Holds a PullableScrollView (first child) and the load-more footer loadmore_view (second child),
 * laid out below it. Pulling up at the bottom of the content draws the footer in; released past the
 * footer's height it calls onLoadMore, and loadmoreFinish ends the load.
 */
public class PullToRefreshLayout extends ViewGroup {
	/**
	 * REST shows the pull prompt; PULLING consumes moves; LOADING passes touches through to the
	 * children until loadmoreFinish resets it.
	 */
	private static final int REST = 0;
	private static final int PULLING = 1;
	private static final int LOADING = 2;

	private int state = REST;
	/**
	 * Pixels the content and footer are moved up; 0 puts them at their rest positions.
	 */
	private float offset;
	/**
	 * Y of the previous event, so each move yields only its own delta.
	 */
	private float lastY;
	private OnRefreshListener listener;
	private View content;
	private View footer;
	private View pullupIcon;
	private View loadingIcon;
	private View loadstateIv;
	private TextView loadstateTv;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * result 0 is success. The outcome shows briefly, then the footer slides away.
	 */
	public void loadmoreFinish(int result) {
		loadingIcon.setVisibility(GONE);
		loadstateIv.setVisibility(VISIBLE);
		loadstateTv.setText(result == 0 ? "加载成功" : "加载失败");
		postDelayed(new Runnable() {
			@Override
			public void run() {
				state = REST;
				showPullState();
				setOffset(0);
			}
		}, 500);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children must come in this order and the footer must hold all four ids, or the lookups
		// below fail with null.
		content = getChildAt(0);
		footer = getChildAt(1);
		pullupIcon = footer.findViewById(R.id.pullup_icon);
		loadingIcon = footer.findViewById(R.id.loading_icon);
		loadstateIv = footer.findViewById(R.id.loadstate_iv);
		loadstateTv = (TextView) footer.findViewById(R.id.loadstate_tv);
		showPullState();
	}

	private void showPullState() {
		pullupIcon.setVisibility(VISIBLE);
		loadingIcon.setVisibility(GONE);
		loadstateIv.setVisibility(GONE);
		loadstateTv.setText("上拉加载更多");
	}

	private void setOffset(float offset) {
		this.offset = offset;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// E.g. offset 120 with content 800 tall lays the content at -120 to 680 and the footer
		// from 680 down.
		int top = -(int) offset;
		content.layout(0, top, content.getMeasuredWidth(), top + content.getMeasuredHeight());
		top += content.getMeasuredHeight();
		footer.layout(0, top, footer.getMeasuredWidth(), top + footer.getMeasuredHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up.
				float dy = lastY - ev.getY();
				lastY = ev.getY();
				if (state == REST && dy > 0 && content instanceof PullableScrollView
						&& ((PullableScrollView) content).canPullUp()) {
					state = PULLING;
					// the content stops scrolling while the footer is pulled in
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				if (state == PULLING) {
					// Halving adds resistance, e.g. a 40 px drag moves 20 px; the clamp at 0 stops
					// a drag back down from pushing content below rest.
					setOffset(Math.max(0, offset + dy / 2));
					loadstateTv.setText(offset >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
					// Consumed, so the children see none of these moves.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			// A cancel is handled like a release.
			case MotionEvent.ACTION_CANCEL:
				if (state == PULLING) {
					if (offset >= footer.getHeight()) {
						state = LOADING;
						// Pinned at the footer's height so the whole footer stays in view while
						// loading.
						setOffset(footer.getHeight());
						pullupIcon.setVisibility(GONE);
						loadingIcon.setVisibility(VISIBLE);
						loadstateTv.setText("正在加载...");
						if (listener != null) {
							listener.onLoadMore(this);
						}
					} else {
						// Released short of the threshold: snaps back without calling the
						// listener.
						state = REST;
						setOffset(0);
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
