/*
 * Binds MyFansActivity's list: inject finds the required view with id fansList and stores it in
 * target.fansList, and reset sets that field back to null.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class MyFansActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyFansActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fansList, "field 'fansList'");
    target.fansList = (ListView) view;
  }

  public static void reset(MyFansActivity target) {
    target.fansList = null;
  }
}
