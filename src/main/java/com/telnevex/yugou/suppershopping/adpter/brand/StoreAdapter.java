/*
 * Binds a list of StoreBean entries to store_list_item rows for a list widget. getView reuses a
 * recycled row when it gets one and keeps the row's StoreViewHolder in the view's tag. It then
 * fills in the name, the joined address, a distance or city line chosen by mark, and two
 * service-status labels. The constructor keeps the list by reference, and the list must be
 * non-null because getCount reads its size directly.
 */
package com.telnevex.yugou.suppershopping.adpter.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.brand.StoreBean;

import java.text.DecimalFormat;
import java.util.List;

public class StoreAdapter extends BaseAdapter {
    private static final String TAG = "StoreAdapter";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<StoreBean> mList;

    private DecimalFormat decimalFormat;

    /**
     * mark selects the distance line: 0 shows the distance in km, and any other value shows the
     * city instead.
     */
    public StoreAdapter(Context context, List<StoreBean> list, int mark) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = list;
        this.mark=mark;

        // "#.##" keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5" and
        // 2.0 as "2".
        decimalFormat = new DecimalFormat("#.##");
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    private int mark;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        StoreBean storeBean = mList.get(position);
        // With no recycled row, a row is inflated against parent without attaching it and gets a
        // new holder. Otherwise the holder stored in the tag is reused, which avoids repeating the
        // view lookups.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.store_list_item, parent, false);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        holder.storeNameView.setText(storeBean.getStoreName());
        // The four parts are joined with no separator between them.
        String address = storeBean.getProvince() + storeBean.getCity() + storeBean.getArea() + storeBean.getAddress();
        holder.storeAddress.setText(address);
        if(mark==0) {
            // The distance is divided by 1000 before formatting, so 1234 becomes 1.234, prints as
            // "1.23", and the row reads "1.23km".
            String distance = decimalFormat.format((double) storeBean.getDistance() / 1000);
            holder.storeDistance.setText(distance + "km");
        } else {
            holder.storeDistance.setText("位于"+storeBean.getCity());
        }
        // Only a value of exactly 1 counts as enabled here and for install below; 0 or any other
        // value shows the not-enabled text.
        if (storeBean.getOpenFlashExpress() != 1) {
            holder.timelyView.setText("未开通及时送");
        } else {
            holder.timelyView.setText("已开通及时送");
        }
        if (storeBean.getOpenInstall()!=1){
            holder.installView.setText("未开通到店取");
        }else{
            holder.installView.setText("已开通到店取");
        }
        return convertView;
    }

    /**
     * Non-static inner class whose fields ButterKnife.inject fills in the constructor from the ids
     * in the annotations.
     */
    class StoreViewHolder {
        @InjectView(R.id.store_item_name)
        TextView storeNameView;
        @InjectView(R.id.store_item_address)
        TextView storeAddress;
        @InjectView(R.id.store_item_distance)
        TextView storeDistance;
        @InjectView(R.id.store_item_flash_express)
        LinearLayout storeFlashExpressView;
        @InjectView(R.id.store_item_install)
        LinearLayout storeInstallView;
        @InjectView(R.id.store_timely)
        TextView timelyView;
        @InjectView(R.id.store_install)
        TextView installView;

        public StoreViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
