/*
 * Wires the password-reset screen's widgets into an UpdatePasswordActivity and clears them again.
 * inject looks up each view by id in the given source, stores it in the matching package-private
 * field of the activity, and attaches click listeners that forward taps to four activity methods.
 * reset nulls the seven stored view fields.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class UpdatePasswordActivity$$ViewInjector {
  /**
   * Each lookup is cast straight to the field's widget type, so a layout whose view under that id
   * has a different class fails here with a ClassCastException. The description string names the
   * field or method and is passed along for the finder's error message when a view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final UpdatePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accountEdit, "field 'accountEdit'");
    target.accountEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.validCode, "field 'validCode'");
    target.validCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWord'");
    target.passWord = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.passWordEye, "field 'passWordEye' and method 'showOrHidePass'");
    target.passWordEye = (android.widget.ImageView) view;
    // The listener ignores the clicked view and only calls back into target, so the activity
    // decides what the tap does.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showOrHidePass();
        }
      });
    view = finder.findRequiredView(source, R.id.repeatPassWord, "field 'repeatPassWord'");
    target.repeatPassWord = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.repeatPassWordEye, "field 'repeatPassWordEye' and method 'showOrHide'");
    target.repeatPassWordEye = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showOrHide();
        }
      });
    // The countdown label doubles as the send-code button, so it is both stored and given a click
    // handler.
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'sendValid'");
    target.time = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.sendValid();
        }
      });
    // The submit view is only given a click handler and is never stored in a field, which is why
    // reset has no entry for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only the field references are cleared; listeners attached in inject stay on the views
   * themselves.
   */
  public static void reset(UpdatePasswordActivity target) {
    target.accountEdit = null;
    target.validCode = null;
    target.passWord = null;
    target.passWordEye = null;
    target.repeatPassWord = null;
    target.repeatPassWordEye = null;
    target.time = null;
  }
}
