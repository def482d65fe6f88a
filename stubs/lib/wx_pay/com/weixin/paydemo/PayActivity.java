// Stand-in for the WeChat Pay client: there is no payment service here, so a payment is never made.
package wx_pay.com.weixin.paydemo;

import android.app.Activity;
import android.widget.Toast;

public class PayActivity {

    private final Activity activity;

    public PayActivity(Activity activity, String orderSn, float totalFee) {
        this.activity = activity;
    }

    public void goPay() {
        Toast.makeText(activity.getApplicationContext(), "微信支付未完成", Toast.LENGTH_SHORT).show();
    }
}
