/*
 * Connects the two clickable views in CallCenterActivity's layout to its handler methods. inject
 * finds each view by id and sets a click listener that calls goQQ or goPhoneLine on the target,
 * and the click's view argument is ignored.
 */
package com.telnevex.yugou.suppershopping.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class CallCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.home.CallCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goQQ, "method 'goQQ'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.goPhone, "method 'goPhoneLine'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goPhoneLine();
        }
      });
  }

  /**
   * Left empty because inject stores no views in the target's fields, so there is nothing to
   * clear.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.home.CallCenterActivity target) {
  }
}
