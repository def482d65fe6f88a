/*
 * Backs an AdapterView with one row per SerialBean: a cover image sized from the screen width,
 * view and like counts, and a comment strip shown only when the serial has comments. Rows are
 * recycled through a Holder stored as the view's tag, so every bind sets each shown field again.
 * Tapping a row starts GlelaSerialDetialActivity with the serial's id. setData swaps the list
 * without notifying, so callers must call notifyDataSetChanged themselves.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialBean;
import com.telnevex.yugou.suppershopping.cusView.LoopViewPager;
import com.telnevex.yugou.suppershopping.ui.serial.GlelaSerialDetialActivity;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.ZZScUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GlelaSerialListAdapter extends BaseAdapter {
	private Context context;
	private List<SerialBean> list;

	public GlelaSerialListAdapter(Context context, List<SerialBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(List<SerialBean> list) {
		this.list = list;
	}

	/**
	 * Child views are looked up once per inflated row and cached as its tag, so reuse skips
	 * findViewById.
	 */
	class Holder {
		private RelativeLayout layout_brand_update;
		private TextView goodNum;
		private TextView firstNUm;
		private ImageView first_viewpage, new_share;
		private LinearLayout speek;
		LoopViewPager first_viewpage_speak;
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
		Holder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.all_serial_list_item, null);
			holder = new Holder();
			holder.first_viewpage = (ImageView) convertView.findViewById(R.id.first_viewpage);
			holder.new_share = (ImageView) convertView.findViewById(R.id.new_share);
			holder.layout_brand_update = (RelativeLayout) convertView.findViewById(R.id.layout_brand_update);
			holder.goodNum = (TextView) convertView.findViewById(R.id.goodNum);
			holder.firstNUm = (TextView) convertView.findViewById(R.id.firstNUm);
			holder.speek = (LinearLayout) convertView.findViewById(R.id.speek);
			holder.first_viewpage_speak = (LoopViewPager) convertView.findViewById(R.id.first_viewpage_speak);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final SerialBean serialBean=list.get(position);
		// The cover's max height is getWith(context) less dip2px(context, 10), times 12/10,
		// multiplied before dividing to keep integer precision. Example: 1080 and a dip2px result
		// of 30 give 1050 * 12 / 10 = 1260.
		int totalHeight = (WindowManagerUtil.getWith(context) - ZZScUtil.dip2px(context, 10)) * 12 / 10;
		if (serialBean.getSerialCommentList() != null && serialBean.getSerialCommentList().size() != 0) {
			// A shown comment strip takes dip2px(context, 51) off that height, e.g. 1260 - 153 =
			// 1107.
			totalHeight -= ZZScUtil.dip2px(context, 3 * 17);
			// A new adapter is made on each bind, so a recycled row shows this serial's comments,
			// not the previous ones.
			FirstCommentAdapter firstCommentAdapter = new FirstCommentAdapter(LayoutInflater.from(context),
					serialBean.getSerialCommentList());
			holder.first_viewpage_speak.setAdapter(firstCommentAdapter);
			holder.speek.setVisibility(View.VISIBLE);
		} else {
			holder.speek.setVisibility(View.GONE);
		}
		// Joining with "" makes a String, so setText treats the count as text.
		holder.firstNUm.setText("" + serialBean.getSeeCount());
		holder.goodNum.setText("" + serialBean.getLikeCount());
		holder.first_viewpage.setMaxHeight(totalHeight);
		ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getCoverImgPath(),
				holder.first_viewpage, DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
		// Set on every bind, it captures this row's final serialBean, so a reused row opens the
		// item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GlelaSerialDetialActivity.class);
				intent.putExtra("id",serialBean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
