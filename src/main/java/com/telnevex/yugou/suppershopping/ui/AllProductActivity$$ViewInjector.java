/*
 * Binds AllProductActivity's pull-to-refresh frame and the fab click to the activity when
 * ButterKnife.inject runs; reset clears the field again.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllProductActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.telnevex.yugou.suppershopping.ui.AllProductActivity target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so both ids must be in the content view set
        // before inject is called.
        view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
        target.rotateHeaderListViewFrame = (PtrClassicFrameLayout) view;
        view = finder.findRequiredView(source, R.id.fab, "method 'priceFab'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.priceFab();
                    }
                });
    }

    public static void reset(com.telnevex.yugou.suppershopping.ui.AllProductActivity target) {
        // Only the field is nulled; the click listener stays on the fab view.
        target.rotateHeaderListViewFrame = null;
    }
}
