/*
 * Binds CutImageActivity's clipping view: inject finds the required view with id cut_layout and
 * stores it in target.mClipImageLayout, and reset sets that field back to null.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.ClipImageLayout;

public class CutImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CutImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cut_layout, "field 'mClipImageLayout'");
    target.mClipImageLayout = (ClipImageLayout) view;
  }

  public static void reset(CutImageActivity target) {
    target.mClipImageLayout = null;
  }
}
