/*
 * Binds the commission activity's views and click handlers from its layout, and later clears them.
 * inject looks up each required view by id and casts it into the matching field of the target. For
 * the four row layouts it also attaches a click listener that calls one of the target's navigation
 * methods. reset nulls every field that inject set. inject must run after the layout is in place,
 * because a missing id makes findRequiredView fail, with the given description in its message.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class CommisionManagerActivity$$ViewInjector {
  /**
   * Each description string names the field, and the bound method when there is one, so a lookup
   * failure points at the member that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final CommisionManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sumSaleText, "field 'sumSaleText'");
    target.sumSaleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_refresh, "field 'homeRefresh'");
    target.homeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.sumFeeText, "field 'sumFeeText'");
    target.sumFeeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderText, "field 'orderText'");
    target.orderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderLi, "field 'orderLi' and method 'goAllOrder'");
    target.orderLi = (LinearLayout) view;
    // The listener captures target, so each tap on this row calls goAllOrder on the same activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.goAllOrder();
        }
      });
    target.myBankCardText = (TextView) finder.findRequiredView(source, R.id.myBankCardText, "field 'myBankCardText'");
    view = finder.findRequiredView(source, R.id.myBankCardLi, "field 'myBankCardLi' and method 'goBankCard'");
    target.myBankCardLi = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.goBankCard();
        }
      });
    target.incomeInfoText = (TextView) finder.findRequiredView(source, R.id.incomeInfoText, "field 'incomeInfoText'");
    view = finder.findRequiredView(source, R.id.inComeInfo, "field 'inComeInfo' and method 'goIncomeInfo'");
    target.inComeInfo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.goIncomeInfo();
        }
      });
    target.giveCommisionText = (TextView) finder.findRequiredView(source, R.id.giveCommisionText, "field 'giveCommisionText'");
    view = finder.findRequiredView(source, R.id.giveCommisionLi, "field 'giveCommisionLi' and method 'goCommision'");
    target.giveCommisionLi = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.goCommision();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(CommisionManagerActivity target) {
    target.sumSaleText = null;
    target.homeRefresh = null;
    target.sumFeeText = null;
    target.orderText = null;
    target.orderLi = null;
    target.myBankCardText = null;
    target.myBankCardLi = null;
    target.incomeInfoText = null;
    target.inComeInfo = null;
    target.giveCommisionText = null;
    target.giveCommisionLi = null;
  }
}
