/*
 * Binds UpdateDescActivity's layout: inject stores the required desc EditText in the target and
 * makes the submit view call target.submit() on click. reset nulls desc.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class UpdateDescActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.UpdateDescActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (android.widget.EditText) view;
    // The submit view is looked up but not stored, since only its listener is needed.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.person.UpdateDescActivity target) {
    target.desc = null;
  }
}
