/*
 * Binds the add icon and the product picture of an Add_Product_Adapter.ProductViewHolder from its
 * item view; reset nulls both.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class Add_Product_Adapter$ProductViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Add_Product_Adapter.ProductViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addText, "field 'add'");
    target.add = (ImageView) view;
    // The images field is found under R.id.product_image, so the item layout must hold that id or
    // the lookup fails.
    view = finder.findRequiredView(source, R.id.product_image, "field 'images'");
    target.images = (ImageView) view;
  }

  public static void reset(Add_Product_Adapter.ProductViewHolder target) {
    target.add = null;
    target.images = null;
  }
}
