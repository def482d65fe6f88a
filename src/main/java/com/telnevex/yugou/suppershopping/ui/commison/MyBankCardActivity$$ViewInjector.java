/*
 * Binds MyBankCardActivity's layout views to its fields. inject looks up each view by id through
 * the finder and casts it to the field's type: the list goes to bankList and the pull-to-refresh
 * frame goes to rotateHeaderListViewFrame. The string passed with each lookup names the field if
 * the view is missing.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.commison.MyBankCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankList, "field 'bankList'");
    target.bankList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    target.rotateHeaderListViewFrame = (PtrClassicFrameLayout) view;
  }

  /**
   * Clears both view fields so the activity no longer holds the views after unbinding.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.commison.MyBankCardActivity target) {
    target.bankList = null;
    target.rotateHeaderListViewFrame = null;
  }
}
