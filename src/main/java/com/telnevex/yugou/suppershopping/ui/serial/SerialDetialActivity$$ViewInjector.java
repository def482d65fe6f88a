/*
 * Binds SerialDetialActivity's view fields to the views found by resource id and wires two click
 * handlers, and can clear those fields again. inject must run after the activity's layout is set,
 * because each lookup is a required one. reset undoes only the field assignments, not the
 * listeners.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class SerialDetialActivity$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView. The quoted text names the field and, where there
     * is one, the handler method, for the message raised when the id is not found.
     */
    public static void inject(final ButterKnife.Finder finder, final SerialDetialActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) view;
        view = finder.findRequiredView(source, R.id.goSpeak, "field 'goSpeak' and method 'shar'");
        target.goSpeak = (TextView) view;
        // Clicks on goSpeak go to the activity's shar method. target is final so that the
        // anonymous listener can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick( View view) {
                target.shar();
            }
        });
        view = finder.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
        // viewHead is kept as a plain View, so no cast is needed.
        target.viewHead  = view;
        view = finder.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack'");
        target.imageViewBack  = (ImageView) view;
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1' and method 'onFinish'");
        target.linearLayout1  = (LinearLayout) view;
        // A click anywhere on linearLayout1 calls onFinish, which closes the screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick( View view) {
                target.onFinish();
            }
        });
        view = finder.findRequiredView(source, R.id.textView_title, "field 'textViewTitle'");
        target.textViewTitle  = (TextView) view;
        view = finder.findRequiredView(source, R.id.imageView_setting, "field 'imageViewSetting'");
        target.imageViewSetting  = (ImageView) view;
        view = finder.findRequiredView(source, R.id.setting_text, "field 'settingText'");
        target.settingText  = (TextView) view;
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
        target.linearLayout2  = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.headCenter, "field 'headCenter'");
        target.headCenter  = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject set, in the same order. The click listeners stay attached to
     * their views.
     */
    public static void reset(SerialDetialActivity target) {
      target.list  = null;
      target.goSpeak  = null;
      target.viewHead  = null;
      target.imageViewBack  = null;
      target.linearLayout1  = null;
      target.textViewTitle  = null;
      target.imageViewSetting  = null;
      target.settingText  = null;
      target.linearLayout2  = null;
      target.headCenter  = null;
    }
}
