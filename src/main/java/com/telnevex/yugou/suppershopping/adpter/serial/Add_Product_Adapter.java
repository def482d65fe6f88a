/*
 * Feeds a RecyclerView one product tile per ProductBean plus a trailing add tile. getItemCount
 * reserves the extra slot, and onBindViewHolder uses the same list size to decide whether a slot
 * loads the product's first navigation image or shows the add icon. Taps go to the listener from
 * setOnProductClickListener as a bare adapter position, so a position equal to the list size means
 * the add tile.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Add_Product_Adapter extends RecyclerView.Adapter<Add_Product_Adapter.ProductViewHolder> {

    private static final String TAG = "Add_Product_Adapter";
    private LayoutInflater mLayoutInflater;
    private List<ProductBean> mList;
    private int mPos = 0;
    private Context mContext;
    private OnProductClickListener onProductClickListener;


    public Add_Product_Adapter(Context context, List<ProductBean> mList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.add_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Only the slot at position == list size shows the icon; with 2 products that is position
        // 2 of 3, and with none it is position 0 of 1.
        holder.add.setVisibility(position == (mList != null && mList.size() != 0 ? mList.size() : 0) ? View.VISIBLE : View.GONE);
        if (mList != null && position < mList.size()) {
            // The picture URL joins the image base, getNavigateImg1() and a fixed size suffix.
            ImageLoader.getInstance().displayImage("http://images.example/" + mList.get(position).getNavigateImg1() + "-p250", holder.images, DisplayImageOptionsUtil.getDisplayImageOptions());
        } else {
            // A recycled holder on the add row drops the product picture it showed, and any still loading.
            ImageLoader.getInstance().cancelDisplayTask(holder.images);
            holder.images.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields the single add row.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 1;
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.onProductClickListener = listener;
    }

    public interface OnProductClickListener {
        public void productClick(int pos);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.product_image)
        ImageView images;
        @InjectView(R.id.addText)
        ImageView add;

        public ProductViewHolder(View v) {
            super(v);

            v.setOnClickListener(this);
            ButterKnife.inject(this, v);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before a tap; getAdapterPosition is taken at tap time, so
            // it reflects changes made after binding.
            mPos = getAdapterPosition();
            onProductClickListener.productClick(mPos);
        }
    }
}
