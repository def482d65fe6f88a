/*
 * Binds AddProductActivity's views. inject looks up the title text, the cover image and the
 * product list by id, casts each one and stores it on the target. It then makes clicks on the
 * submit view call target.submit(). reset clears the three view fields, and the submit listener
 * stays on its view.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AddProductActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, so the layout must hold all four
   * ids.
   */
  public static void inject(ButterKnife.Finder finder, final AddProductActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.serialBg, "field 'serialBg'");
    target.serialBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  public static void reset(AddProductActivity target) {
    target.titleText = null;
    target.serialBg = null;
    target.productList = null;
  }
}
