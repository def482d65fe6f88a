/*
 * Binds the goActive view of RegisterSuccActivity to its goActive method. inject finds the view by
 * id in source, failing if it is absent, and sets a listener that calls target.goActive; reset is
 * empty because no view is kept in a field.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class RegisterSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.loginRegister.RegisterSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goActive, "method 'goActive'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goActive();
        }
      });
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.loginRegister.RegisterSuccActivity target) {
  }
}
