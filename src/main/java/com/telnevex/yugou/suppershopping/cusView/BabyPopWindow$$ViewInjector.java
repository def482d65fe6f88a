/*
 * Binds BabyPopWindow's four view fields to views looked up by id under the given source. inject
 * fetches each one with ButterKnife's findRequiredView, which throws when the id is absent, then
 * casts it to the field's type. reset sets the same fields back to null.
 */
package com.telnevex.yugou.suppershopping.cusView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class BabyPopWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.cusView.BabyPopWindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    // The cast throws ClassCastException if the view under that id is not a TextView.
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = (RecyclerView) view;
  }

  public static void reset(com.telnevex.yugou.suppershopping.cusView.BabyPopWindow target) {
    target.productName = null;
    target.color = null;
    target.textPrice = null;
    target.productList = null;
  }
}
