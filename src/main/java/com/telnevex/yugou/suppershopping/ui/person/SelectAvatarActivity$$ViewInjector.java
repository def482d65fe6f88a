/*
 * Binds SelectAvatarActivity's grid view: inject finds the select_grid_view view through the
 * Finder and stores it in mGridView, failing if the id is missing, and reset clears that field.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class SelectAvatarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_grid_view, "field 'mGridView'");
    target.mGridView = (GridView) view;
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity target) {
    target.mGridView = null;
  }
}
