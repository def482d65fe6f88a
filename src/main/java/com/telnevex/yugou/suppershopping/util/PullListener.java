/*
 * Handles pull gestures for a product detail list. Pulling down does nothing, while loading more
 * waits one second and then rebuilds the list adapter from the product bean.
 */
package com.telnevex.yugou.suppershopping.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telnevex.yugou.suppershopping.adpter.shopShare.ProductDetialAdapter;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.cusView.MyListView;
import com.telnevex.yugou.suppershopping.util.lodemore.PullToRefreshLayout;
import com.telnevex.yugou.suppershopping.util.lodemore.PullableScrollView;

public class PullListener implements PullToRefreshLayout.OnRefreshListener {
	private Context context;
	private MyListView myListView;
	private ProductBean productBean;
	private PullableScrollView pullableScrollView;
	
	public PullListener(Context context, MyListView myListView,
			ProductBean productBean, PullableScrollView pullableScrollView) {
		super();
		this.context = context;
		this.myListView = myListView;
		this.productBean = productBean;
		this.pullableScrollView = pullableScrollView;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新不做处理

	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			// handleMessage runs 1000 ms after the empty message is sent, on the thread whose
			// looper the no-argument Handler bound to when onLoadMore was called.
			@Override
			public void handleMessage(Message msg) {
				// 告诉控件加载完毕
				pullToRefreshLayout.loadmoreFinish(0);
				pullableScrollView.setIsUp(false);
				// The new adapter reads productBean.getProductDetailList() at this moment, so
				// whatever the list holds after the one-second wait is what gets shown.
				ProductDetialAdapter detailAdapter = new ProductDetialAdapter(
						context, productBean.getProductDetailList());
				myListView.setAdapter(detailAdapter);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}
}
