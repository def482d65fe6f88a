/*
 * Binds the product detail screen's layout views into the fields of a ProductDetialActivity and
 * wires up its click handlers. inject looks up each id through the ButterKnife Finder on the given
 * source, casts the view to the field's declared type and stores it on the target. Four views also
 * get an OnClickListener that calls a method of the activity. reset is the counterpart that clears
 * every field reference inject set. The activity reaches inject through ButterKnife.inject(this)
 * right after setContentView, so every id below must exist in the inflated layout at that point.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.cusView.MyListView;
import com.telnevex.yugou.suppershopping.util.lodemore.PullToRefreshLayout;
import com.telnevex.yugou.suppershopping.util.lodemore.PullableScrollView;

public class ProductDetialActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it, and source is what the Finder
   * searches for each id. Every lookup is required: a missing id fails the binding, and the quoted
   * description names the field or method that needed it.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity target, Object source) {
    View view;
    // The first two views feed the image pager and its dot row, which the activity fills only
    // after the product has loaded.
    view = finder.findRequiredView(source, R.id.topimages_viewpage, "field 'topimagesViewpage'");
    target.topimagesViewpage = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.product_image_dot, "field 'mSwitchLayout'");
    target.mSwitchLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pullrefresh_layout, "field 'pullrefreshLayout'");
    target.pullrefreshLayout = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
    target.scrollView1 = (PullableScrollView) view;
    // This view is both stored in a field and given a click listener, as its description says.
    // submit follows the same pattern.
    view = finder.findRequiredView(source, R.id.goBrand, "field 'goBrand' and method 'goBrand'");
    target.goBrand = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Clicks go straight to the activity method. That method returns early while no product
          // has loaded yet, so early taps do nothing.
          target.goBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.suggest_price, "field 'suggestPriceText'");
    target.suggestPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPriceText'");
    target.productPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_en, "field 'nameen'");
    target.nameen = (TextView) view;
    view = finder.findRequiredView(source, R.id.inStoreText, "field 'inStoreText'");
    target.inStoreText = (TextView) view;
    view = finder.findRequiredView(source, R.id.flashText, "field 'flashText'");
    target.flashText = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageLogo, "field 'imaageLogo'");
    target.imaageLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_text, "field 'detail_text'");
    target.detail_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailList, "field 'detailList'");
    target.detailList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
    target.submit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.toSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = (TextView) view;
    view = finder.findRequiredView(source, R.id.talentSum, "field 'talentSum'");
    target.talentSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.inStore, "field 'inStore'");
    target.inStore = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.isopenflashexpress, "field 'isopenflashexpress'");
    target.isopenflashexpress = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.headImage3, "field 'headImage3'");
    target.headImage3 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.headImage2, "field 'headImage2'");
    target.headImage2 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.headImage1, "field 'headImage1'");
    target.headImage1 = (CircleImageView) view;
    // talentList and product_report are bound for clicks only. No field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.talentList, "method 'goTanlentList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goTanlentList();
        }
      });
    view = finder.findRequiredView(source, R.id.product_report, "method 'goProductReport'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goProductReport();
        }
      });
  }

  /**
   * Nulls each view field that inject set, so the activity no longer references its views. The
   * click listeners attached in inject stay on the views and are not removed here.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity target) {
    target.topimagesViewpage = null;
    target.mSwitchLayout = null;
    target.pullrefreshLayout = null;
    target.scrollView1 = null;
    target.goBrand = null;
    target.suggestPriceText = null;
    target.productPriceText = null;
    target.name = null;
    target.nameen = null;
    target.inStoreText = null;
    target.flashText = null;
    target.imaageLogo = null;
    target.detail_text = null;
    target.detailList = null;
    target.submit = null;
    target.experience = null;
    target.talentSum = null;
    target.inStore = null;
    target.isopenflashexpress = null;
    target.productName = null;
    target.introduce = null;
    target.detail = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.headImage3 = null;
    target.headImage2 = null;
    target.headImage1 = null;
  }
}
