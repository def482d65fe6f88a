/*
 * Binds the views of the UpdateProductActivity layout to that activity's fields and wires two
 * click handlers: the enter view calls enterClick and the submitCommision view calls submitCommi.
 * inject must run after the layout is set, so that each required lookup finds its view. reset
 * nulls the same eleven fields again but leaves the click listeners on the views.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class UpdateProductActivity$$ViewInjector {
    /**
     * target is final because both anonymous listeners below capture it. Each description string
     * names the field or method being bound, so that ButterKnife's findRequiredView can report
     * which binding failed when a view id is absent.
     */
    public static void inject(final ButterKnife.Finder finder, final UpdateProductActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
        target.textPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.addProductDesc, "field 'addProductDesc'");
        target.addProductDesc = (ViewStub) view;
        view = finder.findRequiredView(source, R.id.commiEdit, "field 'commiEdit'");
        target.commiEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.productLableName, "field 'productLableName'");
        target.productLableName = (TextView) view;
        view = finder.findRequiredView(source, R.id.suggest_price, "field 'suggestPrice'");
        target.suggestPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.bigAgio, "field 'bigAgio'");
        target.bigAgio = (TextView) view;
        // The enter view is bound twice: as the enter field and as the click target that forwards
        // to enterClick.
        view = finder.findRequiredView(source, R.id.enter, "field 'enter' and method 'enterClick'");
        target.enter = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.enterClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.productImage, "field 'productImage'");
        target.productImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) view;
        view = finder.findRequiredView(source, R.id.sale_money, "field 'saleMoney'");
        target.saleMoney = (TextView) view;
        // submitCommision has no field, only a click handler, which is why reset below has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.submitCommision, "method 'submitCommi'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.submitCommi();
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners set by inject stay on their views and still hold
     * the target.
     */
    public static void reset(UpdateProductActivity target) {
        target.productName = null;
        target.textPrice = null;
        target.addProductDesc = null;
        target.commiEdit = null;
        target.productLableName = null;
        target.suggestPrice = null;
        target.bigAgio = null;
        target.enter = null;
        target.productImage = null;
        target.money = null;
        target.saleMoney = null;
    }
}
