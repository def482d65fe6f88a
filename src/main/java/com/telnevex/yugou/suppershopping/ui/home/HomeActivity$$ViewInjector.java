/*
 * Binds HomeActivity's view fields and click handlers to views looked up by id from a source
 * object, and clears those fields again. inject is the entry point. It fills twelve fields and
 * attaches eight click listeners that call back into the activity. reset nulls the twelve fields
 * and leaves the listeners on the views.
 */
package com.telnevex.yugou.suppershopping.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.cusView.Line_Scroll_GridView;

/**
 * Holds only static methods and no state. Everything it touches lives on the HomeActivity passed
 * in.
 */
public class HomeActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Each lookup uses the same
   * finder and source, so every id must exist in that one view tree.
   */
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field or
    // method in that failure. Each result is cast to the field's type, so a layout view of a
    // different class throws ClassCastException here.
    view = finder.findRequiredView(source, R.id.sumFans, "field 'sumFans'");
    target.sumFans = (TextView) view;
    view = finder.findRequiredView(source, R.id.sumSaleText, "field 'sumSaleText'");
    target.sumSaleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_draw_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (Line_Scroll_GridView) view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.open_setting, "field 'open_setting' and method 'openOrColoseSetting'");
    target.open_setting = (ImageView) view;
    // The listener ignores the clicked view and calls openOrColoseSetting on the captured
    // activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.openOrColoseSetting();
        }
      });
    // Fields with no click handler are cast straight from the lookup without passing through view.
    target.homeHeader = (RelativeLayout) finder.findRequiredView(source, R.id.home_header, "field 'homeHeader'");
    view = finder.findRequiredView(source, R.id.home_refresh, "field 'homeRefresh'");
    target.homeRefresh = (SwipeRefreshLayout) view;
    // headImage gets a listener that calls checkHeader on the activity.
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'checkHeader'");
    target.headImage = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.checkHeader();
        }
      });
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    // The drawer icon gets its own listener, calling gocheckHeader rather than checkHeader.
    view = finder.findRequiredView(source, R.id.home_user_icon, "field 'homeUserIcon' and method 'gocheckHeader'");
    target.homeUserIcon = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.gocheckHeader();
        }
      });
    target.homeUserName = (TextView) finder.findRequiredView(source, R.id.home_user_name, "field 'homeUserName'");
    // From here on, the views are only given click listeners and are not stored on the activity.
    // reset therefore has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.home_store, "method 'goMyPerson'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goMyPerson();
        }
      });
    view = finder.findRequiredView(source, R.id.open_zxing, "method 'invite'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.invite();
        }
      });
    view = finder.findRequiredView(source, R.id.myfans, "method 'goFans'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goFans();
        }
      });
    view = finder.findRequiredView(source, R.id.my_zxing, "method 'goZxing'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goZxing();
        }
      });
    view = finder.findRequiredView(source, R.id.home_setting, "method 'goSetting'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goSetting();
        }
      });
  }

  /**
   * Sets exactly the twelve fields that inject assigned back to null. Listeners already attached
   * to views stay in place.
   */
  public static void reset(HomeActivity target) {
    target.sumFans = null;
    target.sumSaleText = null;
    target.drawerLayout = null;
    target.gridView = null;
    target.open_setting = null;
    target.homeHeader = null;
    target.homeRefresh = null;
    target.headImage = null;
    target.name = null;
    target.money = null;
    target.homeUserIcon = null;
    target.homeUserName = null;
  }
}
