/*
 * Binds the login screen's views to a LoginActivity. inject looks up each view by id in source,
 * casts it into the matching target field, and attaches click listeners that forward to the
 * activity's handler methods. reset clears the stored fields. The fields it writes are
 * package-private in the same package, which is what lets these static methods assign them
 * directly.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field or
    // method in that failure. A layout missing any of these ids therefore stops injection at that
    // point.
    view = finder.findRequiredView(source, R.id.phoneRe, "field 'phoneRe'");
    target.phoneRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.passRe, "field 'passRe'");
    target.passRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
    target.loginButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'register'");
    target.registerButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.activeaccount, "field 'activeaccount' and method 'avtiveaccount'");
    target.activeaccount = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.avtiveaccount();
        }
      });
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = (EditText) view;
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWord'");
    target.passWord = (EditText) view;
    // The why and forget_password views get a listener but are not kept in a field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.why, "method 'why'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.why();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'updatePassword'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.updatePassword();
        }
      });
  }

  /**
   * Nulls the seven stored view fields only; the listeners set in inject stay attached to their
   * views.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity target) {
    target.phoneRe = null;
    target.passRe = null;
    target.loginButton = null;
    target.registerButton = null;
    target.activeaccount = null;
    target.account = null;
    target.passWord = null;
  }
}
