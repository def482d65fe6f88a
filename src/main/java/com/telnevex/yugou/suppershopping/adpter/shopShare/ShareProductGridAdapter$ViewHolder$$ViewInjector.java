/*
 * Binds the five views of one share-grid cell to the matching ViewHolder fields and clears them
 * again: inject looks each view up by resource id in source and casts it, and reset sets the same
 * fields back to null.
 */
package com.telnevex.yugou.suppershopping.adpter.shopShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

  public class ShareProductGridAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's finder, which fails with the quoted field text when the
   * id is absent; a view of the wrong type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.adpter.shopShare.ShareProductGridAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_grid_item_image, "field 'brandGridItemImage'");
    target.brandGridItemImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.serial_title, "field 'serialTitle'");
    target.serialTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
    target.totalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.lowPrice, "field 'lowPrice'");
    target.lowPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = (ImageView) view;
  }

  public static void reset(com.telnevex.yugou.suppershopping.adpter.shopShare.ShareProductGridAdapter.ViewHolder target) {
    target.brandGridItemImage = null;
    target.serialTitle = null;
    target.totalPrice = null;
    target.lowPrice = null;
    target.images = null;
  }
}
