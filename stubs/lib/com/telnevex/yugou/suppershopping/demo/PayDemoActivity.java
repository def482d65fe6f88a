// Stand-in for the Alipay client: there is no payment service here, so a payment is never made.
package com.telnevex.yugou.suppershopping.demo;

import android.app.Activity;
import android.widget.Toast;

public class PayDemoActivity {

    private final Activity activity;

    public PayDemoActivity(Activity activity) {
        this.activity = activity;
    }

    public void doPay(String orderSn, String subject, String body, String price) {
        Toast.makeText(activity.getApplicationContext(), "支付宝支付未完成", Toast.LENGTH_SHORT).show();
    }
}
