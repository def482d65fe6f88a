package com.telnevex.yugou.suppershopping.ui.shopShare.AllBrand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows a flat list of Brand items in which an item with brandID 0 is a letter heading and any
 * other item is a brand row. getView picks a layout by that ID and fills in the name, English
 * name, logo and like count. isEnabled blocks taps on headings.
 */
public class ListViewAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	private List<Brand> newList;

	public ListViewAdapter(Context context, List<Brand> list) {
		this.context = context;
		this.newList = list;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is used as is, so changing it from outside changes
		// what the adapter reports and shows.
		return newList.size();
	}

	@Override
	public Object getItem(int position) {
		return newList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so an item's ID changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// 品牌id为0的是字母索引行，不可点击
		int id = newList.get(position).getBrandID();
		if (id == 0) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String item = newList.get(position).getBrandName();
		final Brand brand = newList.get(position);
		int id = newList.get(position).getBrandID();
		// Each call builds a new holder and inflates a new view without reusing convertView, so a
		// heading layout is never handed a brand item and a brand layout is never handed a
		// heading.
		viewHolder = new ViewHolder();
		View view = null;
		if (id == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.index, null);
			viewHolder.indexTv = (TextView) view.findViewById(R.id.indexTv);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.branditem,
					null);
			viewHolder.imageLogo = (ImageView) view
					.findViewById(R.id.imageLogo);
			viewHolder.detail = (ImageView) view.findViewById(R.id.detail);
			viewHolder.detail_text = (TextView) view
					.findViewById(R.id.detail_text);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.name_en = (TextView) view.findViewById(R.id.name_en);
		}
		if (id == 0) {
			viewHolder.indexTv.setText(item);
		} else {
			viewHolder.name.setText(brand.getBrandName());
			viewHolder.name_en.setText(brand.getBrandEName());
			// The logo URL is Constants.TEST_IMAGE followed by the brand's logo field, so that
			// field holds a path relative to the prefix.
			ImageLoader.getInstance().displayImage(
					Constants.TEST_IMAGE + brand.getBrandLogo(),
					viewHolder.imageLogo,
					DisplayImageOptionsUtil.getDisplayImageOptions());
			// A like count of 12 shows as "12人喜欢".
			viewHolder.detail_text.setText(brand.getLikeCount() + "人喜欢");
		}
		return view;
	}

	private class ViewHolder {
		private TextView indexTv, name, name_en, detail_text;
		private ImageView imageLogo, detail;
	}

}
