/*
 * Binds the list view, the pull-to-refresh frame and the ViewStub of a MySerialFragment to the
 * views with those ids in an inflated layout. On reset it sets all three fields back to null.
 */
package com.telnevex.yugou.suppershopping.ui.serial.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MySerialFragment$$ViewInjector {
  /**
   * Each lookup fails when source has no view with that id. The addSerial view is cast to ViewStub
   * so the fragment can inflate it later.
   */
  public static void inject(ButterKnife.Finder finder, final MySerialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allSerialList, "field 'allSerialList'");
    target.allSerialList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    target.rotateHeaderListViewFrame = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.addSerial, "field 'addSerial'");
    target.addSerial = (ViewStub) view;
  }

  public static void reset(MySerialFragment target) {
    target.allSerialList = null;
    target.rotateHeaderListViewFrame = null;
    target.addSerial = null;
  }
}
