/*
 * Connects the settings layout to SettingActivity. inject looks up each required view in source
 * through the finder and stores the clear-cache row in target.clead. It attaches click listeners
 * that call the target's clear, exit, good, cantact and xieyi methods. reset only drops the stored
 * field reference, so the listeners stay on their views.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.SettingActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.clead, "field 'clead' and method 'clear'");
    target.clead = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, R.id.exit, "method 'exit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.exit();
        }
      });
    view = finder.findRequiredView(source, R.id.good, "method 'good'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.good();
        }
      });
    // The update_password view is bound to cantact, which in SettingActivity opens ContactActivity
    // with code 3.
    view = finder.findRequiredView(source, R.id.update_password, "method 'cantact'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.cantact();
        }
      });
    view = finder.findRequiredView(source, R.id.xieyi, "method 'xieyi'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.xieyi();
        }
      });
  }

  /**
   * clead is the only view kept in a field, so it is the only reference released.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.person.SettingActivity target) {
    target.clead = null;
  }
}
