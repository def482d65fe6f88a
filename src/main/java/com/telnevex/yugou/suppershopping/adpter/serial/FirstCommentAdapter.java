/*
 * Pages comments as one TextView each, built in code rather than inflated. The pager asks for a
 * page through instantiateItem, matches it to the returned view through isViewFromObject, and
 * hands that same object back to destroyItem when the page leaves its window.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.bean.seiral.SerialCommentBean;

import java.util.List;

/**
 * One page per comment, "nickname：content" in up to three lines. A null list shows no page.
 */
public class FirstCommentAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private List<SerialCommentBean> list;

	public FirstCommentAdapter(LayoutInflater inflater, List<SerialCommentBean> list) {
		this.inflater = inflater;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SerialCommentBean comment = list.get(position);
		// The inflater is used only to supply the context for the new view.
		TextView textView = new TextView(inflater.getContext());
		textView.setMaxLines(3);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(comment.getNickName() + "：" + comment.getContent());
		container.addView(textView);
		return textView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Balances the addView in instantiateItem, so pages outside the pager's window don't pile
		// up in the container.
		container.removeView((View) object);
	}
}
