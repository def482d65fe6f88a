/*
 * Binds the list view and pull-to-refresh frame of a GlelaSerialFragment to the views with those
 * ids in an inflated layout, and sets both fields back to null on reset.
 */
package com.telnevex.yugou.suppershopping.ui.serial.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GlelaSerialFragment$$ViewInjector {
  /**
   * Each lookup through the finder fails when source has no view with that id, and the view is
   * cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final GlelaSerialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allSerialList, "field 'allSerialList'");
    target.allSerialList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    target.rotateHeaderListViewFrame = (PtrClassicFrameLayout) view;
  }

  public static void reset(GlelaSerialFragment target) {
    target.allSerialList = null;
    target.rotateHeaderListViewFrame = null;
  }
}
