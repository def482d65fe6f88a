/*
 * Binds AddSerialActivity's views. inject looks up the title field, the head stub and the cover
 * image by id, and stores each one, cast, on the target. The cover image also gets a click
 * listener that calls addSerialBg, and the goAddShopping view gets one that calls addShop. reset
 * nulls the three fields only and leaves both listeners attached.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class AddSerialActivity$$ViewInjector {
  /**
   * findRequiredView fails on any missing id, so the layout must hold all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final AddSerialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleEdit, "field 'titleEdit'");
    target.titleEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.serialBg, "field 'serialBg' and method 'addSerialBg'");
    target.serialBg = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addSerialBg();
        }
      });
    view = finder.findRequiredView(source, R.id.goAddShopping, "method 'addShop'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addShop();
        }
      });
  }

  public static void reset(AddSerialActivity target) {
    target.titleEdit = null;
    target.head = null;
    target.serialBg = null;
  }
}
