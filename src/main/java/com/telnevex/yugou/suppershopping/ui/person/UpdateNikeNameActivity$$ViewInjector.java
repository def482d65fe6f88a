/*
 * Binds UpdateNikeNameActivity's layout. inject stores the required nikeName EditText in the
 * target and attaches listeners, so the clear view calls clearClick and the submit view calls
 * submitUpdate. reset nulls the stored EditText reference and leaves the listeners on their views.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class UpdateNikeNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.UpdateNikeNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nikeName, "field 'nikeName'");
    target.nikeName = (android.widget.EditText) view;
    // Both views are looked up as required, so a layout lacking R.id.clear or R.id.submit makes
    // inject fail with the quoted description.
    view = finder.findRequiredView(source, R.id.clear, "method 'clearClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clearClick();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'submitUpdate'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submitUpdate();
        }
      });
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.person.UpdateNikeNameActivity target) {
    target.nikeName = null;
  }
}
