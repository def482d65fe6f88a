/*
 * Binds the four views of a recommendation row to the holder and clears them again. inject
 * resolves each id in the source view and casts it to TextView or ImageView, and reset sets the
 * same four fields to null.
 */
package com.telnevex.yugou.suppershopping.adpter.person;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

// Generated code from Butter Knife. Do not modify!
public class RecommendListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommendListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.createDate, "field 'createDate'");
    target.createDate = (android.widget.TextView) view;
    // The memberName id is bound into the field named menberName, so renaming either side means
    // updating this mapping and the holder's annotation together.
    view = finder.findRequiredView(source, R.id.memberName, "field 'menberName'");
    target.menberName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.isOk, "field 'isOk'");
    target.isOk = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (android.widget.ImageView) view;
  }

  public static void reset(RecommendListAdapter.ViewHolder target) {
    target.createDate = null;
    target.menberName = null;
    target.isOk = null;
    target.header = null;
  }
}
