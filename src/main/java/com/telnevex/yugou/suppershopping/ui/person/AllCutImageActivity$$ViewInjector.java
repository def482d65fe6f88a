/*
 * Binds AllCutImageActivity's preview view: inject finds the required view with id images in the
 * source and stores it in target.images, and reset sets that field back to null.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AllCutImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllCutImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = (ImageView) view;
  }

  public static void reset(AllCutImageActivity target) {
    target.images = null;
  }
}
