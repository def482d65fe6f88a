/*
 * Supplies a fixed menu of seven cells to a grid, each with an icon and a label. The constructor
 * fills two parallel arrays. getView inflates a cell only when there is no recycled view to reuse,
 * and keeps a holder in the view's tag. On every call it writes the icon and label for the given
 * position into that holder's views.
 */
package com.telnevex.yugou.suppershopping.adpter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;

public class TypeGridAdapter extends BaseAdapter {

    private static final String TAG = "BrandGridAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String imagehead="drawable://";
    /**
     * images and title are parallel arrays: index i in each describes the same cell, so both must
     * stay as long as getCount.
     */
    int[] images;
    String[] title;

    public TypeGridAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        images=new int[]{R.mipmap.shoppingshare,
                R.mipmap.zixunbianji,
                R.mipmap.order_home,
                R.mipmap.kehuhudong,
                R.mipmap.yongjinguanli,
                R.mipmap.lianxikefu,
                R.mipmap.guanzhudedaren};
        title=new String[]{"商品分享","资讯编辑","订单管理","客户互动","佣金管理","联系客服","我推荐的达人"};
    }

    @Override
    public int getCount() {
        // Hard-coded to the seven entries in images and title; a larger value would make getView
        // read past the end of the arrays.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BrandViewHolder viewHolder;

        // A null convertView means there is no view to recycle, so a cell is inflated and its
        // holder stored as the tag. A reused view brings that holder back, which avoids looking up
        // the views again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.type_grid_item, parent, false);
            viewHolder = new BrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = BrandViewHolder.class.cast(convertView.getTag());
        }
        viewHolder.brandImageView.setImageResource(images[position]);
        viewHolder.serialLikeCountView.setText(title[position]);

        return convertView;
    }

    class BrandViewHolder {

        @InjectView(R.id.brand_grid_item_image)
        ImageView brandImageView;
        @InjectView(R.id.serial_item_like_count)
        TextView serialLikeCountView;

        /**
         * ButterKnife.inject fills the annotated fields from the given view, using the matching
         * injector class.
         */
        public BrandViewHolder(View view) {

            ButterKnife.inject(this, view);
        }
    }


}
