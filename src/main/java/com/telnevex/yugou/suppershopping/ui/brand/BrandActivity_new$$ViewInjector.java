/*
 * Looks up each view of the brand detail screen by its resource id and stores it, cast to the
 * field's declared type, into the matching field of a BrandActivity_new, and can later clear those
 * fields again. inject goes through the ids one at a time with findRequiredView, passing a
 * description of the field so that a missing view can be reported by name. reset sets the same
 * fields back to null. inject needs the activity's layout to be in place already, since every
 * lookup searches the given source.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;

public class BrandActivity_new$$ViewInjector {
  /**
   * Each view is fetched as a plain View and then cast, so a view whose class does not match the
   * cast fails with a ClassCastException; the layout and the field types must agree. The three
   * fields ending in B are stored uncast because the activity declares them as View.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.brand.BrandActivity_new target, Object source) {
    View view;
    // One local variable is reused for every lookup; only the assignment to the target field keeps
    // each reference.
    view = finder.findRequiredView(source, R.id.brand_tab_product, "field 'brandTabProduct'");
    target.brandTabProduct = (ImageView) view;
    view = finder.findRequiredView(source, R.id.brand_tab_serial, "field 'brandTabSerial'");
    target.brandTabSerial = (ImageView) view;
    view = finder.findRequiredView(source, R.id.brand_tab_store, "field 'brandTabStore'");
    target.brandTabStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.brand_serial_image, "field 'brandSerialImage'");
    target.brandSerialImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.brand_logo, "field 'brandLogo'");
    target.brandLogo = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.brand_eh_name, "field 'brandEhName'");
    target.brandEhName = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_zh_name, "field 'brandZhName'");
    target.brandZhName = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_li, "field 'nameLi'");
    target.nameLi = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.serial_category_container, "field 'serialCategoryContainer'");
    target.serialCategoryContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.brand_like_count, "field 'brandLikeCount'");
    target.brandLikeCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_product_txt, "field 'brandProductTxt'");
    target.brandProductTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_product_b, "field 'brandProductB'");
    target.brandProductB = view;
    view = finder.findRequiredView(source, R.id.brand_product, "field 'brandProduct'");
    target.brandProduct = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.brand_serial_txt, "field 'brandSerialTxt'");
    target.brandSerialTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_serial_b, "field 'brandSerialB'");
    target.brandSerialB = view;
    view = finder.findRequiredView(source, R.id.brand_serial, "field 'brandSerial'");
    target.brandSerial = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.brand_store_txt, "field 'brandStoreTxt'");
    target.brandStoreTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_store_b, "field 'brandStoreB'");
    target.brandStoreB = view;
    view = finder.findRequiredView(source, R.id.brand_store, "field 'brandStore'");
    target.brandStore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = (RelativeLayout) view;
    // The ViewPager comes last; the activity attaches its adapter and page listener to this field
    // after injection.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = (ViewPager) view;
  }

  /**
   * Nulls exactly the fields that inject fills, so the target keeps no view references afterwards;
   * a field added to inject must also be cleared here.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.brand.BrandActivity_new target) {
    target.brandTabProduct = null;
    target.brandTabSerial = null;
    target.brandTabStore = null;
    target.brandSerialImage = null;
    target.brandLogo = null;
    target.brandEhName = null;
    target.brandZhName = null;
    target.nameLi = null;
    target.serialCategoryContainer = null;
    target.brandLikeCount = null;
    target.brandProductTxt = null;
    target.brandProductB = null;
    target.brandProduct = null;
    target.brandSerialTxt = null;
    target.brandSerialB = null;
    target.brandSerial = null;
    target.brandStoreTxt = null;
    target.brandStoreB = null;
    target.brandStore = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
  }
}
