/*
 * Binds the three views AllBrandActivity marks for injection. inject finds each view by id through
 * the finder, which throws and names the quoted field if the view is missing, then casts it into
 * the activity field.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AllBrandActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.brand.AllBrandActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) view;
  }

  /**
   * Nulls the same three fields that inject sets, so the activity holds no view references after
   * reset.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.brand.AllBrandActivity target) {
    target.listView = null;
    target.tv = null;
    target.layout = null;
  }
}
