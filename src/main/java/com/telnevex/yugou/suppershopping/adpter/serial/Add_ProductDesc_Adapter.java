/*
 * Feeds a RecyclerView one picture tile per PictureBean plus a trailing tile that shows the add
 * icon. getItemCount reserves that extra slot, and onBindViewHolder compares each position with
 * the same list size to choose between loading a picture and showing the icon. Each holder reports
 * taps, with its adapter position and the item view, to the listener given to
 * setOnProductClickListener, which must be set before the first tap.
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
import com.telnevex.yugou.suppershopping.bean.PictureBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Add_ProductDesc_Adapter extends RecyclerView.Adapter<Add_ProductDesc_Adapter.ProductViewHolder> {

    private static final String TAG = "Add_ProductDesc_Adapter";
    private LayoutInflater mLayoutInflater;
    private List<PictureBean> mList;
    private int mPos = 0;
    private Context mContext;
    private OnProductClickListener onProductClickListener;


    public Add_ProductDesc_Adapter(Context context, List<PictureBean> mList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.add_productdesc_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The icon shows only at position == list size, the last slot; a null or empty list gives
        // position 0, the only slot. Example: 3 pictures make 4 slots, with the icon on position
        // 3.
        holder.add.setVisibility(position == (mList != null && mList.size() != 0 ? mList.size() : 0) ? View.VISIBLE : View.GONE);
        if (mList != null && position < mList.size()) {
            // The URL is the image base, the bean's imgpath and a fixed size suffix.
            ImageLoader.getInstance().displayImage("http://images.example/" + mList.get(position).getImgpath() + "-p250", holder.images, DisplayImageOptionsUtil.getDisplayImageOptions());
        } else {
            // A recycled holder on the add tile drops the picture it showed, and any still loading.
            ImageLoader.getInstance().cancelDisplayTask(holder.images);
            holder.images.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports 1, so the add tile always exists.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 1;
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.onProductClickListener = listener;
    }

    public interface OnProductClickListener {
        public void productClick(int pos, View v);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.images)
        ImageView images;
        @InjectView(R.id.addText)
        ImageView add;
        @InjectView(R.id.delete)
        ImageView delete;

        public ProductViewHolder(View v) {
            super(v);

            v.setOnClickListener(this);
            ButterKnife.inject(this, v);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the index follows later inserts and removals; v
            // is the item root, the only view this listener is set on.
            mPos = getAdapterPosition();
            onProductClickListener.productClick(mPos,v);
        }
    }
}
