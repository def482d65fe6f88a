/*
 * Backs an AdapterView with one row per FirstMySerialBean, drawing each row from the serial that
 * getTopmenserial() returns: a cover image sized from the screen width, see and like counts, and a
 * comment strip only when the comment count is non-zero. Rows reuse a Holder kept as the view's
 * tag, so both branches of getView set or clear every shown field. A tap starts
 * SerialDetialActivity with that serial's id. setData only replaces the list; callers must call
 * notifyDataSetChanged for the view to redraw.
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
import com.telnevex.yugou.suppershopping.bean.seiral.FirstMySerialBean;
import com.telnevex.yugou.suppershopping.cusView.LoopViewPager;
import com.telnevex.yugou.suppershopping.ui.serial.SerialDetialActivity;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.ZZScUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyISerialListAdapter extends BaseAdapter {
	private Context context;
	private List<FirstMySerialBean> list;

	public MyISerialListAdapter(Context context, List<FirstMySerialBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(List<FirstMySerialBean> list) {
		this.list = list;
	}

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
		final FirstMySerialBean firstMySerialBean=list.get(position);
		// Same sizing as in the other serial list: (getWith - dip2px(10)) * 12 / 10, e.g. (1080 -
		// 30) * 12 / 10 = 1260.
		int totalHeight = (WindowManagerUtil.getWith(context) - ZZScUtil.dip2px(context, 10)) * 12 / 10;
		// The row shows the serial only when getTopmenserial() is non-null. Otherwise a recycled
		// row is cleared, so it shows and opens nothing of the item it showed before.
		if(firstMySerialBean.getTopmenserial()!=null){
			// A zero comment count hides the strip and leaves totalHeight at its full value.
			if(firstMySerialBean.getTopmenserial().getCommentcount()==0){
				holder.speek.setVisibility(View.GONE);
			}else{
				// Showing the strip lowers the cover's cap by dip2px(context, 51), e.g. from 1260
				// to 1107 when that call gives 153.
				totalHeight -= ZZScUtil.dip2px(context, 3 * 17);
				FirstCommentAdapter firstCommentAdapter = new FirstCommentAdapter(LayoutInflater.from(context),
						null);
				holder.first_viewpage_speak.setAdapter(firstCommentAdapter);
				holder.speek.setVisibility(View.VISIBLE);
			}
			// Applied after the branch, so the cap includes any strip reduction.
			holder.first_viewpage.setMaxHeight(totalHeight);
			ImageLoader.getInstance().displayImage("http://images.example/"+firstMySerialBean.getTopmenserial().getCoverImgPath(),
					holder.first_viewpage, DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
			holder.firstNUm.setText("" + firstMySerialBean.getTopmenserial().getSeecount());
			holder.goodNum.setText("" + firstMySerialBean.getTopmenserial().getLikecount());
			// Replaced on each bind, it reads the serial id at tap time from the bean captured for
			// this row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, SerialDetialActivity.class);
					intent.putExtra("id",firstMySerialBean.getTopmenserial().getId());
					context.startActivity(intent);
				}
			});
		}else{
			holder.speek.setVisibility(View.GONE);
			// A null URI still goes through ImageLoader, which drops this view's pending load and
			// applies the options' empty-URI handling in place of the old cover.
			ImageLoader.getInstance().displayImage(null, holder.first_viewpage, DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
			holder.firstNUm.setText("");
			holder.goodNum.setText("");
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
