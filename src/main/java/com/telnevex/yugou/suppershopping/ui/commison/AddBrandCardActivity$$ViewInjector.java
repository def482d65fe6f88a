/*
 * Binds AddBrandCardActivity's views. inject looks up the three text fields by id, stores them in
 * the activity's fields and wires clicks on the submit view to the activity's submit method. reset
 * clears those three field references. Each lookup carries a description used when the required
 * view cannot be found.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AddBrandCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.commison.AddBrandCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.cardNumber, "field 'cardNumber'");
    target.cardNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
    target.bankName = (EditText) view;
    // Only a click listener is attached here, and the view is not stored, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  public static void reset(com.telnevex.yugou.suppershopping.ui.commison.AddBrandCardActivity target) {
    target.name = null;
    target.cardNumber = null;
    target.bankName = null;
  }
}
