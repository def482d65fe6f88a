/*
 * Shows a list of orders, one row per OrderBean. setData swaps the backing list, which the list
 * view reads through getCount, getItem and getView. getView recycles rows through a ViewHolder
 * kept in each row's tag. It then fills the row from the bean and its nested inventory info: order
 * number, product name, type and stand names, quantity, commission and total, date, image, and the
 * delivery and state labels mapped from numeric codes.
 */
package com.telnevex.yugou.suppershopping.adpter.order;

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
import com.telnevex.yugou.suppershopping.bean.order.OrderBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<OrderBean> list;
    private Context context;

    public OrderAdapter(Context context, List<OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces only the list reference. Following BaseAdapter's contract, the view redraws with
     * the new data only after notifyDataSetChanged is called.
     */
    public void setData(List<OrderBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view asks for no rows and getView never reads
        // it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        // Unlike getCount, this has no guard for a null list, and position is expected to be below
        // getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.all_order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean item = list.get(position);
        holder.orderSn.setText("订单号" + item.getOrderSn());

        // Concatenating with "" turns a null product name into the text "null" rather than passing
        // null to setText; the same holds for the lines below it.
        holder.orderItemName.setText(""+item.getInventoryInfo().getProductName());
        holder.color.setText(""+item.getInventoryInfo().getProductType().getName());
        holder.type.setText(""+item.getInventoryInfo().getProductStand().getName());
        holder.num.setText("x" +item.getQuantity());
        holder.numprice.setText("可获得佣金"+item.getTopmenFee()+"元\t\t\t订单金额"+item.getTotalFee()+"元");
        holder.createDate.setText(item.getCreateDate());
        // The image path stored on the product type is appended to a fixed host prefix, and the
        // display options are built from the light gray color resource.
        ImageLoader.getInstance().displayImage("http://photos.example/"+item.getInventoryInfo().getProductType().getImages(),holder.orderItemImage,DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
        // Delivery codes 1, 2 and 3 each map to their own label, and any other code leaves the
        // text empty. For example, code 2 shows the second label.
        String deliveryWay="";
        if(item.getDeliveryWay()==1){
            deliveryWay="及时送";
        }
        if(item.getDeliveryWay()==2){
            deliveryWay="到店取";
        }
        if(item.getDeliveryWay()==3){
            deliveryWay="快递送";
        }
        holder.deliveryWay.setText(""+deliveryWay);
        // States 1, 2 and 3 each get their own label, and every other value, including 0 or a
        // negative number, falls through to the last label. For example, state 5 shows that final
        // label.
        String state="";
        if(item.getState()==1){
            state="待支付";
        }else if(item.getState()==2){
            state="待收货";
        }else if(item.getState()==3){
            state="已完成";
        }else{
            state="已退款";
        }
        holder.orderState.setText(state);
        // Each bind sets a new listener, which replaces the one left from the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its fields are package-private
     * so that the injector class in the same package can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.orderSn)
        TextView orderSn;
        @InjectView(R.id.orderState)
        TextView orderState;
        @InjectView(R.id.order_item_title)
        RelativeLayout orderItemTitle;
        @InjectView(R.id.order_item_image)
        ImageView orderItemImage;
        @InjectView(R.id.order_item_name)
        TextView orderItemName;
        @InjectView(R.id.order_item_lablename)
        TextView orderItemLablename;

        @InjectView(R.id.color)
        TextView color;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.numprice)
        TextView numprice;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.afterSaleState)
        ImageView afterSaleState;
        @InjectView(R.id.createDate)
        TextView createDate;
        @InjectView(R.id.deliveryWay)
        TextView deliveryWay;
        @InjectView(R.id.tompmen)
        TextView tompmen;
        @InjectView(R.id.order_item_detail)
        RelativeLayout orderItemDetail;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
