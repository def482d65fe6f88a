/*
 * Base for lists of remote pictures, each row an image view as wide as the screen with a height
 * that keeps the picture's proportions. Subclasses only say how to read a path, width and height
 * from their item type. getView combines these with the host prefix and hands the full address to
 * the shared image loader.
 */
package com.telnevex.yugou.suppershopping.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pictures at screen width, each in its own aspect ratio (square when unknown).
 */
public abstract class PictureListAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;
	private String host;

	protected PictureListAdapter(Context context, List<T> list, String host) {
		this.context = context;
		this.list = list;
		this.host = host;
	}

	/**
	 * Appended to host exactly as returned, with no separator added.
	 */
	protected abstract String path(T picture);

	protected abstract int width(T picture);

	protected abstract int height(T picture);

	/**
	 * A null list shows as empty.
	 */
	public void setData(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView reads the list directly, so it depends on getCount returning 0 for a null list,
		// which means no rows are requested.
		T picture = list.get(position);
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		int width = WindowManagerUtil.getWith(context);
		// Scales the screen width by the picture's height-to-width ratio in integer math. On a
		// 1080-pixel screen an 800 by 600 picture gives 1080 * 600 / 800 = 810. A width of 0 or
		// less falls back to a square row.
		int height = width(picture) > 0 ? width * height(picture) / width(picture) : width;
		// Set on every call, recycled or new, because rows differ in height and a reused view
		// would otherwise keep the previous row's size.
		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(host + path(picture), imageView,
				DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
		return imageView;
	}
}
