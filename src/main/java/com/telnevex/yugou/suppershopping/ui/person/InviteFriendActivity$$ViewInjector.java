/*
 * Binds InviteFriendActivity's views and clicks. inject stores the QR image view and the agreement
 * checkbox in target's fields. It then attaches click listeners to save_qr, why and agree, which
 * call saveClick, why and agree on target. Each lookup uses findRequiredView, so a missing id
 * fails at inject time. reset clears only the two field references and leaves the click listeners
 * in place.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class InviteFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.general_qr_picture, "field 'generalQrPicture'");
    target.generalQrPicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi'");
    target.xieyi = (CheckBox) view;
    // Only a listener is attached for save_qr; the view itself is not stored on target.
    view = finder.findRequiredView(source, R.id.save_qr, "method 'saveClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.saveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.why, "method 'why'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.why();
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'agree'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.agree();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on their views.
   */
  public static void reset(InviteFriendActivity target) {
    target.generalQrPicture = null;
    target.xieyi = null;
  }
}
