/*
 * Binds the add, images and delete ImageViews of an Add_ProductDesc_Adapter.ProductViewHolder to
 * views found in its item view, and reset sets all three back to null.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class Add_ProductDesc_Adapter$ProductViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Add_ProductDesc_Adapter.ProductViewHolder target, Object source) {
    View view;
    // Each required lookup fails, naming the quoted field, when source lacks the id; the add field
    // comes from R.id.addText.
    view = finder.findRequiredView(source, R.id.addText, "field 'add'");
    target.add = (ImageView) view;
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = (ImageView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) view;
  }

  public static void reset(Add_ProductDesc_Adapter.ProductViewHolder target) {
    target.add = null;
    target.images = null;
    target.delete = null;
  }
}
