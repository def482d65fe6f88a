/*
 * Maps grid positions to the path list offset by one, because position 0 is the camera tile. With
 * three paths the count is 4, and position 2 shows list.get(1). Path cells load through the shared
 * image loader, and the tile shows a platform icon.
 */
package com.telnevex.yugou.suppershopping.adpter.cutImage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Square cells: the camera tile first, then the image files of list (held by reference).
 */
public class SelectPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SelectPhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The camera tile has no path, so callers get null for position 0.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ((GridView) parent).getColumnWidth()));
        if (position == 0) {
            // A recycled cell may still have a load pending from an image position. Cancelling it
            // keeps that load from replacing the camera icon once it finishes.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The file scheme prefix turns the plain path into a uri the loader accepts.
            ImageLoader.getInstance().displayImage("file://" + list.get(position - 1), imageView,
                    DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
        }
        return imageView;
    }
}
