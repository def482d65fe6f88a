/*
 * Fills the four view fields of a bank card row's ViewHolder from an inflated row, and clears them
 * again. inject finds each id in source through the finder and casts it to the field's type, and
 * reset sets all four fields to null.
 */
package com.telnevex.yugou.suppershopping.adpter.commision;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AllBankCardListAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field name in its message, and a view
   * of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.adpter.commision.AllBankCardListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankIcon, "field 'bankIcon'");
    target.bankIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
    target.bankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bankCard, "field 'bankCard'");
    target.bankCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.cardLi, "field 'cardLi'");
    target.cardLi = (LinearLayout) view;
  }
  public static void reset(com.telnevex.yugou.suppershopping.adpter.commision.AllBankCardListAdapter.ViewHolder target) {
    target.bankIcon = null;
    target.bankName = null;
    target.bankCard = null;
    target.cardLi = null;
  }
}
