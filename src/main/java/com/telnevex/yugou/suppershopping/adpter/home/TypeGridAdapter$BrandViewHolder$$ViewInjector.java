/*
 * Binds the two views of a grid cell to a holder and clears them. inject finds each required id in
 * the source view and casts it into the target's field, and reset sets those same fields back to
 * null.
 */
package com.telnevex.yugou.suppershopping.adpter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

// Generated code from Butter Knife. Do not modify!
public class TypeGridAdapter$BrandViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TypeGridAdapter.BrandViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source view, so the cell layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.brand_grid_item_image, "field 'brandImageView'");
    target.brandImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.serial_item_like_count, "field 'serialLikeCountView'");
    target.serialLikeCountView = (android.widget.TextView) view;
  }

  public static void reset(TypeGridAdapter.BrandViewHolder target) {
    target.brandImageView = null;
    target.serialLikeCountView = null;
  }
}
