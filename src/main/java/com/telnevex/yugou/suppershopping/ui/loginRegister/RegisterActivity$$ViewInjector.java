/*
 * Wires the registration screen's widgets into RegisterActivity's fields and attaches its click
 * handlers. inject looks up each view by id in source through the ButterKnife finder, casts it to
 * the field's type and stores it on target. The time, agree and submit views get listeners that
 * call sendValid, agree and submit on target. reset nulls the same nine fields so the views can be
 * released.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView fails, using the given description text, when an id is absent from source, so
   * every listed id must exist in the layout passed in; each cast also requires the view to be of
   * the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.loginRegister.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.validCode, "field 'validCodeText'");
    target.validCodeText = (EditText) view;
    // The same view is both stored and given a listener, so tapping the countdown label is what
    // starts a code request.
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'sendValid'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.sendValid();
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'agree'");
    target.agree = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.agree();
        }
      });
    view = finder.findRequiredView(source, R.id.addHeader, "field 'addHeader'");
    target.addHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nikeName, "field 'nikeName'");
    target.nikeName = (EditText) view;
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.invateKey, "field 'invateKey'");
    target.invateKey = (EditText) view;
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWord'");
    target.passWord = (EditText) view;
    // Only a listener is attached here; no field holds the submit view, so reset has nothing to
    // clear for it.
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
   * Clears exactly the fields set in inject; the listeners already attached to the views are left
   * in place.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.loginRegister.RegisterActivity target) {
    target.validCodeText = null;
    target.time = null;
    target.checkbox = null;
    target.agree = null;
    target.addHeader = null;
    target.nikeName = null;
    target.phoneNumber = null;
    target.invateKey = null;
    target.passWord = null;
  }
}
