/*
 * Binds AllSeialActivity's views to its fields and routes clicks on the two tab rows to checkGlela
 * and checkMy; the activity calls inject right after setting its content view, and reset nulls the
 * same five fields later.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AllSeialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllSeialActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails here with the quoted
    // name in the error instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.glelaSerial, "field 'glelaSerial'");
    target.glelaSerial = (TextView) view;
    view = finder.findRequiredView(source, R.id.glelaSerialText, "field 'glelaSerialText'");
    target.glelaSerialText = view;
    view = finder.findRequiredView(source, R.id.mySerial, "field 'mySerial'");
    target.mySerial = (TextView) view;
    view = finder.findRequiredView(source, R.id.cmySerialText, "field 'cmySerialText'");
    target.cmySerialText = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) view;
    // The glelaRe and myRe rows only get listeners and are not kept in fields, which is why reset
    // does not touch them.
    view = finder.findRequiredView(source, R.id.glelaRe, "method 'checkGlela'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.checkGlela();
        }
      });
    view = finder.findRequiredView(source, R.id.myRe, "method 'checkMy'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.checkMy();
        }
      });
  }

  public static void reset(AllSeialActivity target) {
    target.glelaSerial = null;
    target.glelaSerialText = null;
    target.mySerial = null;
    target.cmySerialText = null;
    target.content = null;
  }
}
