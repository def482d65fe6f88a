/*
 * Binds the profile screen's views and click handlers to a MyPersonActivity. inject looks up each
 * required view by id through the Finder, stores five of them in the activity's fields, and
 * attaches click listeners that call the activity's update methods. The update_password view is
 * both a stored field and a click target. The update_nikename, update_header and desc views only
 * receive listeners and are not kept.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;

public class MyPersonActivity$$ViewInjector {
  /**
   * findRequiredView receives a description of the field or method that needs the view, and
   * ButterKnife puts it in the error it raises when the id is absent. A layout that lacks any of
   * these ids therefore fails here, during injection, rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_password, "field 'updatePassword' and method 'updatePassword'");
    target.updatePassword = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.updatePassword();
        }
      });
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.update_nikename, "method 'updateNikeName'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.updateNikeName();
        }
      });
    view = finder.findRequiredView(source, R.id.update_header, "method 'updateHeader'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.updateHeader();
        }
      });
    view = finder.findRequiredView(source, R.id.desc, "method 'updateDesc'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.updateDesc();
        }
      });
  }

  /**
   * Clears only the five stored view fields; the click listeners set by inject stay attached to
   * their views.
   */
  public static void reset(com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity target) {
    target.updatePassword = null;
    target.header = null;
    target.userName = null;
    target.account = null;
    target.endTime = null;
  }
}
