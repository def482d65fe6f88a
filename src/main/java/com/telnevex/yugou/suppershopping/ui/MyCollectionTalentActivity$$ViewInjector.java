/*
 * Binds and unbinds MyCollectionTalentActivity's list view for ButterKnife. inject requires
 * R.id.list in the source and assigns it to target.list; reset clears the field.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

/**
 * ButterKnife injector for com.telnevex.yugou.suppershopping.ui.MyCollectionTalentActivity
 */
public class MyCollectionTalentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.MyCollectionTalentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.MyCollectionTalentActivity target) {
    target.list = null;
  }
}
