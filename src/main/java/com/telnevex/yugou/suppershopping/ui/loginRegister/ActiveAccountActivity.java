/*
 * Activates a member account, identified by phone number, either with an activation code or by
 * creating a paid order. A tap on submit checks the number, then queryByAccou looks the account up
 * and stores userBean. goPay then branches on payType, which the checkbox handlers and the code
 * field's focus listener set. Code activation goes to activeByCode and finishes on success.
 * Otherwise createOrder builds an order and starts WeChat or Alipay payment. Each request body is
 * a JSON object, AES-encrypted with Constants.BASEKEY and posted asynchronously as the form
 * parameter "data".
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.Settle;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.demo.PayDemoActivity;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.VerifyUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import wx_pay.com.weixin.paydemo.PayActivity;

/*
 * 激活账号
 * */
public class ActiveAccountActivity extends AllBaseActivity {

 
    /**
     * ButterKnife.inject in onCreate fills these fields, and they are null until it has run.
     */
    @InjectView(R.id.wxPayCheck)
    CheckBox wxPayCheck;
    @InjectView(R.id.zfbPayCheck)
    CheckBox zfbPayCheck;
    @InjectView(R.id.codePay)
    CheckBox codePay;
    @InjectView(R.id.account)
    EditText account;
    @InjectView(R.id.usercadeEdit)
    EditText usercadeEdit;

    private Dialog dialog;
    private String phoneNumberText;
    private String usercade;
    private UserBean userBean;
    private UserModel userModel;
    /**
     * Read both in goPay and again when the createOrder response arrives, so the payment used is
     * whatever is selected at that moment. If payType is 2 by then, neither payment call runs, but
     * the activity still finishes.
     */
    private int payType = 0;//支付方式，为0时是微信支付，为1时是支付宝支付,为2是激活码
    private float payFee;
    private int from;
    private String message;
    String ordersn;
    /**
     * Reused across orders and cleared in createOrder before each send, so every request carries
     * exactly one Settle.
     */
    private List<Settle> inventoryList;
    public static final  int INVENTORYID=33039;
    public static final  int MEMBERID=16964;
    public static final  int ADRESSID=3406;

    /**
     * The three setters work like a radio group: each checks its own box, unchecks the other two
     * and sets payType to match.
     */
    @OnClick(R.id.wxPayCheck)
    void setWxPayCheck() {
        zfbPayCheck.setChecked(false);
        codePay.setChecked(false);
        wxPayCheck.setChecked(true);
        payType = 0;
    }

    @OnClick(R.id.zfbPayCheck)
    void setZfbPayCheck() {
        zfbPayCheck.setChecked(true);
        codePay.setChecked(false);
        wxPayCheck.setChecked(false);
        payType = 1;
    }

    @OnClick(R.id.codePay)
    void setCodePayCheck() {
        zfbPayCheck.setChecked(false);
        codePay.setChecked(true);
        wxPayCheck.setChecked(false);
        payType = 2;
    }

    /**
     * A tap on the code field selects activation-code mode, the same as setCodePayCheck. The focus
     * listener added in onCreate covers focus that arrives without a tap.
     */
    @OnClick(R.id.usercadeEdit)
    void clickUserCode() {
        zfbPayCheck.setChecked(false);
        codePay.setChecked(true);
        wxPayCheck.setChecked(false);
        payType = 2;
    }

    @OnClick(R.id.submit)
    void submit() {
        // Re-read on every submit, so any edit replaces the number passed in the intent. An empty
        // or invalid number only gets a toast, and no request is sent.
        phoneNumberText = account.getText().toString();
        if (StringUtil.isEmpty(phoneNumberText) || !VerifyUtil.isMobileNO(phoneNumberText))
            DialogUtil.showToast(ActiveAccountActivity.this, "请输入正确的手机号");
        else {
            queryByAccou();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_account);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        inventoryList = new ArrayList<>();
        // The default is 0 when the intent has no "from" extra.
        from = intent.getIntExtra("from", 0);
        try {
            phoneNumberText = getIntent().getStringExtra("account");
        } catch (Exception e) {

        }
        // The field is pre-filled only when the caller passed a non-empty account.
        if (!StringUtil.isEmpty(phoneNumberText)) {
            account.setText("" + phoneNumberText);
        }

        dialog = ProgressDialog.getProgressDialogInstance(ActiveAccountActivity.this, false);

        setHeadHeight();
        setTitle("激活");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This handles focus reaching the code field by means other than a tap. Losing focus
        // leaves the current selection unchanged.
        usercadeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    zfbPayCheck.setChecked(false);
                    codePay.setChecked(true);
                    wxPayCheck.setChecked(false);
                    payType = 2;
                }
            }
        });

    }

    /*
*根据账号查找该用户，
* */
    public void queryByAccou() {

        if (!HttpUtil.isNetworkConnected(ActiveAccountActivity.this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            // Shown before the request. Both callbacks dismiss it, so it is hidden on failure, on
            // success and when parsing fails.
            dialog.show();

            JSONObject object = new JSONObject();
            object.put("accountNo",phoneNumberText);
            String postStr = null;
            try {
                // If encryption throws, the exception is printed, postStr stays null and the
                // request is still posted.
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(ActiveAccountActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onResponse(String str) {
                    JSONObject obj = null;
                    try {
                        // The reply goes through StringUtil.convertString before parsing. A parse
                        // failure leaves obj null, which leads to the generic error toast.
                        obj = JSON.parseObject(StringUtil.convertString(str));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (obj != null) {
                        // StringUtil.isYes marks success, "-2" means the account was not found,
                        // and any other result shows the server's "msg".
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject date = obj.getJSONObject("data");
                            // Both activeByCode and createOrder read userBean's id, so they work
                            // only after this lookup has succeeded. goPay is called only from
                            // here.
                            userBean = JSONObject.toJavaObject(date, UserBean.class);
                            goPay();
                        } else if ("-2".equals(obj.getString("result"))) {
                            DialogUtil.showToast(ActiveAccountActivity.this, "该账号不存在，请确认后重新输入!");
                        } else {
                            DialogUtil.showToast(ActiveAccountActivity.this, obj.getString("msg"));
                        }

                    } else {
                        DialogUtil.showToast(ActiveAccountActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/accountnoselect.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /*
    *根据激活码激活该用户关联到该优够
    * */
    public void activeByCode() {

        if (!HttpUtil.isNetworkConnected(ActiveAccountActivity.this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            dialog.show();

            JSONObject object = new JSONObject();
            // The account id from the earlier lookup is sent together with the code the user
            // entered.
            object.put("topmenId", userBean.getId());
            object.put("usercade", usercade);
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(ActiveAccountActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onResponse(String str) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(str));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            // The returned data is fetched but not used. Success only shows a
                            // toast and closes the activity.
                            obj.getJSONObject("data");
                            DialogUtil.showToast(ActiveAccountActivity.this, "您的账号已激活");
                            finish();
                        } else if ("-2".equals(obj.getString("result"))) {
                            DialogUtil.showToast(ActiveAccountActivity.this, "该账号不存在，请确认后重新输入!");
                        } else {
                            DialogUtil.showToast(ActiveAccountActivity.this, obj.getString("msg"));
                        }

                    }
                }
            };

            OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/usercadeActivation.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /*
*  支付，生成微信或支付宝订单
* */
    public void goPay() {
        // The code is read from the field at this point, and an empty code stops the flow with a
        // toast.
        if(payType == 2){
            usercade = usercadeEdit.getText().toString();
            if(!StringUtil.isEmpty(usercade)) {
                activeByCode();
            } else {
                DialogUtil.showToast(this, "请输入激活码");
            }
        } else {
            createOrder();
        }
    }

    /*
* 生成订单，填入库存id：33039、membreId:16964、adressid 3406
* */
    public void createOrder() {
        // Unlike the other two requests, this one shows no progress dialog.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            JSONObject object = new JSONObject();
            object.put("memberId",MEMBERID);
            object.put("opentopmenid", userBean.getId());
            object.put("deliveryWay", 3);//送货方式
            object.put("memberDeliveryAddressId",ADRESSID );//收货地址Id
            // The order always contains the single fixed inventory entry plus the fixed member id
            // and address id set above.
            Settle settle=new Settle(INVENTORYID,1,0.0f,0,0,0, null);
            inventoryList.clear();
            inventoryList.add(settle);
            object.put("inventoryList", inventoryList);
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toString(), Constants.BASEKEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(ActiveAccountActivity.this, getString(R.string.common_jsonnull_message));
                }

                @Override
                public void onResponse(String str) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(str));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // All three checks must pass: the reply parsed, the result is a yes, and
                    // "data" is present. Anything else shows the order-failure toast.
                    if (obj != null && StringUtil.isYes(obj.getString("result")) && obj.getJSONObject("data") != null) {
                        JSONObject date = obj.getJSONObject("data");
                        message = date.getString("message");
                        // A non-empty message is shown instead of starting a payment, and the
                        // activity stays open.
                        if (!StringUtil.isEmpty(message)) {
                            DialogUtil.showToast(ActiveAccountActivity.this, message);
                        } else {
                            ordersn = date.getString("orderSn");
                            // The fee is passed to WeChat as a float and to Alipay as a string,
                            // for example 9.9f becomes "9.9".
                            payFee = date.getFloat("totalFee");

                            if (payType == 0) {
                                PayActivity payActivity = new PayActivity(ActiveAccountActivity.this, ordersn, payFee);
                                payActivity.goPay();
                            } else if (payType == 1) {
                                //支付宝支付
                                PayDemoActivity payDemoActivity = new PayDemoActivity(ActiveAccountActivity.this);
                                payDemoActivity.doPay(ordersn, "欲购达人", "欲购达人", "" + payFee);
                            }
                            // The activity closes as soon as a payment has been started, without
                            // waiting for its result.
                            finish();
                        }
                    } else {
                        DialogUtil.showToast(ActiveAccountActivity.this, "生成订单失败");
                    }
                }
            };

            OkHttpClientManager.postAsyn("https://api.shop.example/front/order/createOrder.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

}
