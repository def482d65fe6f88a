/*
 * Fills the icon, date, money and type views of an income row's ViewHolder from an inflated row,
 * and reset sets all four back to null.
 */
package com.telnevex.yugou.suppershopping.adpter.commision;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class IncomeInfoListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id must be present in source, or findRequiredView fails with the quoted field name in its
   * message. Each view it finds is cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.adpter.commision.IncomeInfoListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income_icon, "field 'income_icon'");
    target.income_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
  }
  public static void reset(com.telnevex.yugou.suppershopping.adpter.commision.IncomeInfoListAdapter.ViewHolder target) {
    target.income_icon = null;
    target.date = null;
    target.money = null;
    target.type = null;
  }
}
