/*
 * Binds IncomeInfoActivity's single list view to its field, failing if the layout lacks that id;
 * reset clears the field again.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class IncomeInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IncomeInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.incomeInfoListView, "field 'incomeInfoListView'");
    target.incomeInfoListView = (ListView) view;
  }

  public static void reset(IncomeInfoActivity target) {
    target.incomeInfoListView = null;
  }
}
