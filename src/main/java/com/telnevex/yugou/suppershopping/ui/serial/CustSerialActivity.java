/*
 * Shows the custom-issue screen: inflates its layout, sizes the shared header, titles it 自定义期资讯
 * and puts a 预览 (preview) button on the right of the header through the base activity's setRight.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.os.Bundle;
import android.view.View;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;

/**
 * 自定义期资讯
 */
public class CustSerialActivity extends AllBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_serial);
        setHeadHeight();
        setTitle("自定义期资讯");
        setRight(0, 0, "预览", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
