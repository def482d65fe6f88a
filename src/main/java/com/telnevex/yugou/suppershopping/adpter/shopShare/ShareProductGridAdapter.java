/*
 * Feeds a grid of shareable products, where each cell shows a square product image, a brand logo,
 * the product name, the lowest price with a yuan sign and a commission percentage. The list is
 * held by reference and can be swapped through setData, which asks the grid to redraw. getView
 * reuses recycled cells through a ViewHolder kept in the view's tag and fills it from the
 * ProductBean at that position.
 */
package com.telnevex.yugou.suppershopping.adpter.shopShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareProductGridAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ProductBean> list;
    private Context context;

    public ShareProductGridAdapter(Context activity, List<ProductBean> productBeans) {
        this.context = activity;
        layoutInflater = LayoutInflater.from(context);
        this.list = productBeans;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero items, so the grid never asks getView or getItem for
        // a position in that case.
        if (list != null && list.size() != 0) {
            return list.size();
        }

        return 0;
    }

    /**
     * Replaces the list reference without copying and triggers a redraw; passing null empties the
     * grid through getCount.
     */
    public void setData(List<ProductBean> list) {
        this.list = list;
        ShareProductGridAdapter.this.notifyDataSetChanged();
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
        ViewHolder holder;
        // Inflation and view lookup happen only for a new cell; recycled cells carry their holder
        // in the tag set below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.share_shop_grid_adpter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //        获取绑定的adapter数据
        ProductBean productBean = list.get(position);
//        设置原图大小一样
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.brandGridItemImage
                .getLayoutParams();
        // Copies the layout width into the height so the image box is square; for example, a width
        // of 300 px gives a height of 300 px.
        ll.height = ll.width;
        holder.brandGridItemImage.setLayoutParams(ll);
//        显示图片
        ImageLoader.getInstance().displayImage("http://cdn.example/" + productBean.getNavigateImg1()+"-s320", holder.brandGridItemImage,
                    DisplayImageOptionsUtil.getDisplayImageOptions(R.color.gray));

//        显示产品标签图片
        ImageLoader.getInstance().displayImage(productBean.getLogoPath(), holder.images, DisplayImageOptionsUtil.getDisplayImageOptions());

//        设置最底价格标签
        holder.lowPrice.setText("￥" +productBean.getLowestPrice());
        // An empty commission value shows as 0, and any other value is parsed as an integer, so
        // "15" shows as 佣金15%; a non-integer string such as "15.5" throws NumberFormatException
        // here.
        holder.totalPrice.setText("佣金" + (StringUtil.isEmpty(productBean.getTopmenLimit()) ? 0 : Integer.parseInt(productBean.getTopmenLimit())) + "%");

//        图片网络请求绑定logo
        ImageLoader.getInstance().displayImage("http://cdn.example/" + productBean.getLogoPath(), holder.images, DisplayImageOptionsUtil.getDisplayImageOptions());

//        设置系列名称
        holder.serialTitle.setText(productBean.getName());
        return convertView;
    }

    public static
    class ViewHolder {
        @InjectView(R.id.brand_grid_item_image)
        ImageView brandGridItemImage;
        @InjectView(R.id.serial_title)
        TextView serialTitle;
        @InjectView(R.id.totalPrice)
        TextView totalPrice;
        @InjectView(R.id.lowPrice)
        TextView lowPrice;
        @InjectView(R.id.images)
        ImageView images;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
