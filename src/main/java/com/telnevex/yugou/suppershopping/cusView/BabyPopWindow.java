/*
 * Builds a bottom sheet in a PopupWindow from the add_product_pop layout. It binds its fields
 * through ButterKnife and attaches an Add_Product_Adapter, created with null data, to the product
 * RecyclerView. Callers open it with showAsDropDown and close it with dissmiss. Every dismissal
 * calls the BackListner's hide, so setBackListner must be called before the window can close.
 */
package com.telnevex.yugou.suppershopping.cusView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.Add_Product_Adapter;

/**
 * Description:选择宝贝
 */
public class BabyPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    @InjectView(R.id.product_name)
    TextView productName;
    @InjectView(R.id.color)
    TextView color;
    @InjectView(R.id.text_price)
    TextView textPrice;
    @InjectView(R.id.product_list)
    RecyclerView productList;
    private OnItemClickListener listener;
    private PopupWindow popupWindow;
    private Context context;
    private BackListner backListner;
    private String center;
    private Add_Product_Adapter add_product_adapter;

    public BabyPopWindow(Context contexts,String center) {
            this.context = contexts;
        this.center=center;
        View view = LayoutInflater.from(context).inflate(R.layout.add_product_pop, null);
        // The injected fields are null until this call, so it must run before productList is
        // touched on the next lines.
        ButterKnife.inject(this, view);
        add_product_adapter = new Add_Product_Adapter(context,null);
        productList.setAdapter(add_product_adapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
        // A non-null background, fully transparent here, lets outside taps and Back dismiss the
        // window on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this);
    }

    public void setOnItemClickListener(BabyPopWindow.OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDismiss() {
        backListner.hide();
    }

    public void showAsDropDown(View parent) {
        // Anchors to the bottom of the parent's window rather than just below parent. The focus
        // and outside-touch flags are set after showing, and they take effect on the shown window
        // only through update().
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

    }


    public void dissmiss() {
        popupWindow.dismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void setBackListner(BackListner backListner) {
        this.backListner = backListner;
    }

    public interface OnItemClickListener {
        void onClickOKPop();
    }


    public interface BackListner {
        void hide();
        void prefreshs();
    }

}
