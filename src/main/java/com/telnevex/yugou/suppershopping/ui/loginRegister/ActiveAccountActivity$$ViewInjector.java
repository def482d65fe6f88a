/*
 * Connects the activity's layout views to the fields and click handlers of ActiveAccountActivity.
 * inject looks up each view by id in source, casts it to the field's type and assigns it, then
 * adds click listeners that call the activity's handler methods. reset clears the view fields
 * again. inject has to run after the layout is in place, as onCreate does right after
 * setContentView.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telnevex.yugou.suppershopping.R;

public class ActiveAccountActivity$$ViewInjector {
    /**
     * Each findRequiredView call carries a description naming the field and method it serves, so a
     * missing id can be reported. The casts fail if the layout's view type differs from the
     * field's type.
     */
    public static void inject(ButterKnife.Finder finder, final ActiveAccountActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wxPayCheck, "field 'wxPayCheck' and method 'setWxPayCheck'");
        target.wxPayCheck = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0) {
                target.setWxPayCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.zfbPayCheck, "field 'zfbPayCheck' and method 'setZfbPayCheck'");
        target.zfbPayCheck = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0) {
                target.setZfbPayCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.codePay, "field 'codePay' and method 'setCodePayCheck'");
        target.codePay = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0) {
                target.setCodePayCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = (EditText) view;
        view = finder.findRequiredView(source, R.id.usercadeEdit, "field 'usercadeEdit' and method 'clickUserCode'");
        target.usercadeEdit = (EditText) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0) {
                target.clickUserCode();
            }
        });
        // The submit button has no field and only gets a listener. Because of this, reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0) {
                target.submit();
            }
        });
    }

    /**
     * Only the five view fields are set to null. The listeners stay attached to the views and keep
     * their reference to target.
     */
    public static void reset(ActiveAccountActivity target) {
        target.wxPayCheck = null;
        target.zfbPayCheck = null;
        target.codePay = null;
        target.account = null;
        target.usercadeEdit = null;
    }
}
