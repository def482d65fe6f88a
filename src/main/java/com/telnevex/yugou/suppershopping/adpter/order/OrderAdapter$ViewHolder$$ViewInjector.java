/*
 * Connects the sixteen views of an order row to the holder's fields. inject looks up each id in
 * the source view with findRequiredView and casts the result to the field's widget type, so a
 * missing id or a view of another type fails when the row is bound. reset sets the same sixteen
 * fields back to null, which drops the holder's references to the row's views.
 */
package com.telnevex.yugou.suppershopping.adpter.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

// Generated code from Butter Knife. Do not modify!
public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view the holder was built from, and each id is resolved inside it. The
   * quoted field name is the label findRequiredView uses in its error when an id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderSn, "field 'orderSn'");
    target.orderSn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.orderState, "field 'orderState'");
    target.orderState = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_title, "field 'orderItemTitle'");
    // The title and detail areas are bound as RelativeLayout containers, not as single text or
    // image views, so the layout must declare those ids on RelativeLayouts or the cast fails.
    target.orderItemTitle = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_item_image, "field 'orderItemImage'");
    target.orderItemImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.order_item_name, "field 'orderItemName'");
    target.orderItemName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_lablename, "field 'orderItemLablename'");
    target.orderItemLablename = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.numprice, "field 'numprice'");
    target.numprice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.afterSaleState, "field 'afterSaleState'");
    // afterSaleState is cast to ImageView, unlike the text fields around it, so its layout element
    // must be an image view.
    target.afterSaleState = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.createDate, "field 'createDate'");
    target.createDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.deliveryWay, "field 'deliveryWay'");
    target.deliveryWay = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tompmen, "field 'tompmen'");
    target.tompmen = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_detail, "field 'orderItemDetail'");
    target.orderItemDetail = (android.widget.RelativeLayout) view;
  }

  /**
   * reset must clear exactly the fields that inject sets, so the two lists need to change together
   * whenever a field is added or removed.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.orderSn = null;
    target.orderState = null;
    target.orderItemTitle = null;
    target.orderItemImage = null;
    target.orderItemName = null;
    target.orderItemLablename = null;
    target.color = null;
    target.type = null;
    target.numprice = null;
    target.price = null;
    target.num = null;
    target.afterSaleState = null;
    target.createDate = null;
    target.deliveryWay = null;
    target.tompmen = null;
    target.orderItemDetail = null;
  }
}
