/*
 * Binds RecommendActivity's list view and pull-to-refresh frame. inject finds each one by id
 * through the Finder and casts it into its field, failing if either id is missing, and reset sets
 * both fields back to null.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.RecommendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fansList, "field 'fansList'");
    target.fansList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    target.rotateHeaderListViewFrame = (PtrClassicFrameLayout) view;
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.person.RecommendActivity target) {
    target.fansList = null;
    target.rotateHeaderListViewFrame = null;
  }
}
