/*
 * Shows the customer-service screen with two actions bound to click handlers. goQQ opens a notice
 * dialog with contact instructions, and goPhoneLine dials a fixed number at once. The header's
 * back button only finishes the activity.
 */
package com.telnevex.yugou.suppershopping.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;

public class CallCenterActivity extends AllBaseActivity {

    @OnClick(R.id.goQQ)
    void goQQ(){
        normalDialog = new NormalDialog(this);
        normalDialog.content("微信搜索\tshop_account\t添加欲购官方微信公众号，我们会第一时间联系您");
        normalDialog.showAnim(new SlideTopEnter());
        normalDialog.dismissAnim(new SlideBottomExit());
        normalDialog.setTitle("温馨提示");
        // Both buttons only close the dialog; it gives information and starts no action.
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                });
        normalDialog.show();
    }
    @OnClick(R.id.goPhone)
    void goPhoneLine(){
        // ACTION_CALL places the call without the dialer's confirmation step, so the app needs the
        // CALL_PHONE permission or startActivity throws a SecurityException.
        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * Reassigned on each goPhoneLine call, and only goPhoneLine reads it.
     */
    private Intent intent = null;
    NormalDialog normalDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("联系客服");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
