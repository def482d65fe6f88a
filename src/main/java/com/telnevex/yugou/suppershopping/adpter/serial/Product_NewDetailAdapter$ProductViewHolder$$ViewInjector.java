/*
 * Binds the picture and the name, list price, sale price and look-all text views of a
 * Product_NewDetailAdapter.ProductViewHolder from its item view; reset sets all five to null.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class Product_NewDetailAdapter$ProductViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the item layout must hold all five ids; roundImageView is bound
   * to R.id.product_image_mark.
   */
  public static void inject(ButterKnife.Finder finder, final Product_NewDetailAdapter.ProductViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image_mark, "field 'roundImageView'");
    target.roundImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
    target.product_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
    target.totalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.saleprice, "field 'saleprice'");
    target.saleprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.lookAll, "field 'lookAll'");
    target.lookAll = (TextView) view;
  }

  /**
   * Undoes inject: afterwards the holder's fields stay null until inject runs again.
   */
  public static void reset(Product_NewDetailAdapter.ProductViewHolder target) {
    target.roundImageView = null;
    target.product_name = null;
    target.totalPrice = null;
    target.saleprice = null;
    target.lookAll = null;
  }
}
