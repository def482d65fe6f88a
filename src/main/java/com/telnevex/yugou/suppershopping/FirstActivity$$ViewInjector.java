/*
 * Binds FirstActivity's fifteen ImageView fields to views found by id in the given source, and
 * later nulls them again. inject must run after the layout is set, because each lookup expects its
 * view to exist. reset drops the references so the activity no longer holds the views.
 */
package com.telnevex.yugou.suppershopping;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class FirstActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if the id is missing from source, and names the field from
   * the description string in the error. Binding therefore fails at once instead of leaving a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.FirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageHead, "field 'imageHead'");
    // The cast assumes the view at that id is an ImageView. Any other view type fails here with a
    // ClassCastException.
    target.imageHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_desc, "field 'headDesc'");
    target.headDesc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image5, "field 'image5'");
    target.image5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image6, "field 'image6'");
    target.image6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image7, "field 'image7'");
    target.image7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image8, "field 'image8'");
    target.image8 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image9, "field 'image9'");
    target.image9 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image10, "field 'image10'");
    target.image10 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image11, "field 'image11'");
    target.image11 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image12, "field 'image12'");
    target.image12 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image13, "field 'image13'");
    target.image13 = (ImageView) view;
  }

  /**
   * Clears the same fifteen fields inject set, in the same order, so none of them points at a view
   * after the layout goes away.
   */
  public static void reset(com.telnevex.yugou.suppershopping.FirstActivity target) {
    target.imageHead = null;
    target.headDesc = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.image8 = null;
    target.image9 = null;
    target.image10 = null;
    target.image11 = null;
    target.image12 = null;
    target.image13 = null;
  }
}
