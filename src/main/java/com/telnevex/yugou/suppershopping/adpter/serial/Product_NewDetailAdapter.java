/*
 * Lists the products of a serial in a RecyclerView, one row per SerialProductBean, plus a final
 * row that hides the picture and shows only the look-all text. getItemCount adds that row only
 * when the list has items, and onBindViewHolder compares each position with the list size to
 * choose between filling product details and clearing them. setData swaps the list and notifies,
 * and holders send tap positions to the listener from setOnProductClickListener.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialProductBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Product_NewDetailAdapter extends RecyclerView.Adapter<Product_NewDetailAdapter.ProductViewHolder> {

    private static final String TAG = "Product_NewDetailAdapter";
    private LayoutInflater mLayoutInflater;
    private List<SerialProductBean> mList;
    private int mPos = 0;
    private Context mContext;
    private OnProductClickListener onProductClickListener;


    public Product_NewDetailAdapter(Context context, List<SerialProductBean> mList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    /**
     * Notifies right away, so the row count and bindings follow the new list.
     */
    public void setData(List<SerialProductBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.product_new_detail_listitem, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Reading mList.size() needs no null check: a null or empty list makes getItemCount 0, so
        // no bind happens.
        holder.roundImageView.setVisibility(position==mList.size() ? View.GONE :View.VISIBLE);
        holder.lookAll.setVisibility(position==mList.size() ? View.VISIBLE :View.GONE);
        if(position!=mList.size()){
            SerialProductBean serialProductBean=mList.get(position);
            // The name falls back to getName() when getProductName() is empty per
            // StringUtil.isEmpty.
            holder.product_name.setText(""+(StringUtil.isEmpty(serialProductBean.getProductName())?serialProductBean.getName():serialProductBean.getProductName()));
            // The list price shows, struck through, only when it is non-zero and differs from the
            // lowest price. Example: suggested 199 and lowest 149 show ￥199 struck through and
            // ￥149; a suggested price of 0, or one equal to 149, leaves only ￥149.
            if(serialProductBean.getSuggestedPrice()!=0&&serialProductBean.getLowestPrice()!=serialProductBean.getSuggestedPrice()){
                holder.totalPrice.setText("￥" + serialProductBean.getSuggestedPrice());
                holder.totalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.totalPrice.setText("");
            }
            holder.saleprice.setText("￥"+serialProductBean.getLowestPrice());
            // The picture uses getNavigateImg1(), or getProductImgPath() when that is empty, after
            // the image base URL.
            ImageLoader.getInstance().displayImage("http://images.example/"+ (StringUtil.isEmpty(serialProductBean.getNavigateImg1())?serialProductBean.getProductImgPath():serialProductBean.getNavigateImg1()), holder.roundImageView, DisplayImageOptionsUtil.getDisplayImageOptions(R.color.light_gray));
        }else{
            // The look-all row blanks the texts a recycled holder may still carry from a product
            // row.
            holder.totalPrice.setText("");
            holder.saleprice.setText("");
            holder.product_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 products give 6 rows, with row 5 as the look-all row; an empty list shows
        // nothing at all.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 0;
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.onProductClickListener = listener;
    }

    public interface OnProductClickListener {
        public void productClick(int pos);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.product_image_mark)
        ImageView roundImageView;
        @InjectView(R.id.product_name)
        TextView product_name;
        @InjectView(R.id.totalPrice)
        TextView totalPrice;
        @InjectView(R.id.saleprice)
        TextView saleprice;
        @InjectView(R.id.lookAll)
        TextView lookAll;


        public ProductViewHolder(View v) {
            super(v);

            v.setOnClickListener(this);
            ButterKnife.inject(this, v);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before any tap; a position equal to the list size is the
            // look-all row.
            mPos = getAdapterPosition();
            onProductClickListener.productClick(mPos);
        }
    }
}
