package com.telnevex.yugou.suppershopping.adpter.serial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialContentBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of a serial at screen width, each in its own aspect ratio (square when unknown).
 */
public class SerialDetialAdapter extends BaseAdapter {
	private Context context;
	private List<SerialContentBean> list;

	public SerialDetialAdapter(Context context, List<SerialContentBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list shows as empty.
	 */
	public void setData(List<SerialContentBean> list) {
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
		SerialContentBean content = list.get(position);
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		int width = WindowManagerUtil.getWith(context);
		int height = content.getWidth() > 0 ? width * content.getHeight() / content.getWidth() : width;
		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage("http://images.example/" + content.getCoverImgPath(), imageView,
				DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
		return imageView;
	}
}
