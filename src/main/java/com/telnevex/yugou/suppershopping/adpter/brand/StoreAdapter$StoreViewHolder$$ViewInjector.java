/*
 * Copies the views one store list row's ViewHolder needs out of an inflated row into its fields,
 * and clears them again. inject looks up each id in source through the finder and casts the result
 * to the field's declared type. reset sets all seven fields back to null.
 */
package com.telnevex.yugou.suppershopping.adpter.brand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class StoreAdapter$StoreViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is absent from source, and the quoted field name
   * goes into that failure message. A view that is found but has another type fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.adpter.brand.StoreAdapter.StoreViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_item_name, "field 'storeNameView'");
    target.storeNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_item_address, "field 'storeAddress'");
    target.storeAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_item_distance, "field 'storeDistance'");
    target.storeDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_item_flash_express, "field 'storeFlashExpressView'");
    target.storeFlashExpressView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.store_item_install, "field 'storeInstallView'");
    target.storeInstallView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.store_timely, "field 'timelyView'");
    target.timelyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_install, "field 'installView'");
    target.installView = (TextView) view;
  }
  /**
   * Clears every field that inject bound, so the holder keeps no references to the row's views.
   */
  public static void reset(com.telnevex.yugou.suppershopping.adpter.brand.StoreAdapter.StoreViewHolder target) {
    target.storeNameView = null;
    target.storeAddress = null;
    target.storeDistance = null;
    target.storeFlashExpressView = null;
    target.storeInstallView = null;
    target.timelyView = null;
    target.installView = null;
  }
}
