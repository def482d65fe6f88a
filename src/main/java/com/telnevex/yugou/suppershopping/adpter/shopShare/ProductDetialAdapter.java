package com.telnevex.yugou.suppershopping.adpter.shopShare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.PictureBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The detail pictures of a product at screen width, each in its own aspect ratio (square when unknown).
 */
public class ProductDetialAdapter extends BaseAdapter {
    private Context context;
    private List<PictureBean> list;

    public ProductDetialAdapter(Context context, List<PictureBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list shows as empty.
     */
    public void setData(List<PictureBean> list) {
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
        PictureBean picture = list.get(position);
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int width = WindowManagerUtil.getWith(context);
        int height = picture.getImgwidth() > 0 ? width * picture.getImgheight() / picture.getImgwidth() : width;
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("http://cdn.shop.example/" + picture.getImgpath(), imageView,
                DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
        return imageView;
    }
}
