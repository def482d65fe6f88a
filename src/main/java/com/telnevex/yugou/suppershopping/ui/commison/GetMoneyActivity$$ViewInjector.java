/*
 * Binds the withdrawal screen's views to GetMoneyActivity's fields and routes two clicks to its
 * methods. inject must run after the layout is set so that every required id can be found. The
 * view with id phoneNumber is bound to amountEdit. reset nulls the same six fields that inject
 * fills.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class GetMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GetMoneyActivity target, Object source) {
    View view;
    // The description string names the field, so a layout without this id fails at bind time with
    // a message naming amountEdit.
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'amountEdit'");
    target.amountEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_card_li, "field 'brandCardLi' and method 'goAllCard'");
    target.brandCardLi = (LinearLayout) view;
    // A tap on the card row calls goAllCard, which opens the card list and waits for a result.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goAllCard();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmit'");
    target.submit = (Button) view;
    // A tap on submit calls setSubmit, which checks the amount before any request is sent.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setSubmit();
        }
      });
  }

  public static void reset(GetMoneyActivity target) {
    target.amountEdit = null;
    target.icon = null;
    target.name = null;
    target.number = null;
    target.brandCardLi = null;
    target.submit = null;
  }
}
