/*
 * Runs the login screen. Input from the account and password fields is validated, then sent as an
 * encrypted request, and the reply decides whether the user is blocked, sent to account
 * activation, or saved and taken home. Button clicks reach login, register, avtiveaccount, why and
 * updatePassword through the view injection done in onCreate. check fills phoneNumberText and
 * passText, which doLogin reads afterwards, so doLogin depends on check having run first, as login
 * ensures. One progress dialog created in onCreate is shown before the request and dismissed in
 * both callbacks.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.ui.LoginBaseActivity;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.person.UpdatePasswordActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MD5Util;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.VerifyUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

public class LoginActivity extends LoginBaseActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();
    @InjectView(R.id.phoneRe)
    RelativeLayout phoneRe;
    @InjectView(R.id.passRe)
    RelativeLayout passRe;
    @InjectView(R.id.loginButton)
    Button loginButton;
    @InjectView(R.id.registerButton)
    Button registerButton;
    @InjectView(R.id.activeaccount)
    Button activeaccount;
    @InjectView(R.id.account)
    EditText account;
    @InjectView(R.id.passWord)
    EditText passWord;
    private Dialog dialog;
    UserModel userModel;
    UserBean userBean = null;
    private String phoneNumberText;
    private String passText;
    private int from;

    /**
     * Only a true result from check leads to a network request; on false, check has already shown
     * its toast.
     */
    @OnClick(R.id.loginButton)
    void login() {
        if (check()) {
            doLogin();
        }
    }

    @OnClick(R.id.registerButton)
    void register() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activeaccount)
    void avtiveaccount() {
        Intent intent = new Intent(LoginActivity.this, ActiveAccountActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @OnClick(R.id.why)
    void why() {
        goActivity(ContactActivity.class, 1);
    }

    @OnClick(R.id.forget_password)
    void updatePassword() {
        goActivity(UpdatePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // saveInt defaults to 0 when absent; only the value 1111 triggers the AttributePAGENAME
        // broadcast, and any other value just proceeds with the setup below.
        from = getIntent().getIntExtra("saveInt", 0);
        if (from == 1111) {
            Intent intent = new Intent();
            intent.setAction("AttributePAGENAME");
            sendBroadcast(intent);
        }
        isShowAll = true;
        setHeadHeight();
        // Created once and reused by every doLogin call; clicks cannot arrive before onCreate
        // returns, so the dialog is set by the time a click reaches doLogin.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        userModel = MyApplication.getUserModel();
    }

    /**
     * Reads both fields into phoneNumberText and passText. It returns true only when both are
     * non-empty and the account passes VerifyUtil.isMobileNO. The emptiness test runs first, so a
     * blank account gets the missing-input toast rather than the invalid-number one. Example:
     * account blank and password filled gives the first toast and false; an account that
     * isMobileNO rejects, with a password, gives the second toast and false.
     */
    public boolean check() {
        boolean iscan = false;
        phoneNumberText = account.getText().toString() + "";
        passText = passWord.getText().toString() + "";
        if (StringUtil.isEmpty(phoneNumberText) || StringUtil.isEmpty(passText)) {
            DialogUtil.showToast(getApplicationContext(), "请输入账号或者密码");
        } else if (!VerifyUtil.isMobileNO(phoneNumberText)) {
            DialogUtil.showToast(getApplicationContext(), "请输入正确地手机号码");
        } else {
            iscan = true;
        }
        return iscan;
    }

    public void doLogin() {
        // Without a connection only a toast is shown and the dialog never opens.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject param = new JSONObject();
            param.put("accountNo", phoneNumberText);
            // The password is MD5-hashed before going into the payload. The whole JSON object is
            // then AES-encrypted with Constants.BASEKEY and posted as the single form field data.
            param.put("password", MD5Util.getMD5String(passText));
            param.put("devType", 2);
            String jsondata = null;
            try {
                jsondata = AesUtil.Encrypt(param.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param dataParam = new OkHttpClientManager.Param("data", jsondata);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(LoginActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject res = null;
                    try {
                        res = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed before any branching, so every reply ends with it
                    // hidden. A parse exception leaves res null and falls through to the generic
                    // toast at the end.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (res != null) {
                        if (StringUtil.isYes(res.getString("result"))) {
                            JSONObject data = res.getJSONObject("data");
                            userBean = JSONObject.toJavaObject(data, UserBean.class);
                            // With a successful result, state 0 only shows the disabled-account
                            // toast, but finish still runs below, so the screen closes in that
                            // case too. Example: state 1 with isok 0 opens ActiveAccountActivity
                            // without saving anything. State 1 with isok 1 saves the user plus the
                            // plain passText and opens HomeActivity.
                            if (userBean.getState() == 0) {
                                DialogUtil.showToast(LoginActivity.this, "对不起  该账号已被禁用");
                            } else {
                                /**
                                 * 如果状态是0 那么跳转到激活页面 否则保存该user并跳转。
                                 */
                                if (userBean.getIsok() == 0) {
                                    goActivity(ActiveAccountActivity.class);
                                } else {
                                    userModel.saveUser(userBean);
                                    userModel.setpassWord(passText);
                                    goActivity(HomeActivity.class);
                                }
                            }
                            finish();
                        } else {
                            // A non-yes result shows the server's msg text and leaves the screen
                            // open for another attempt.
                            DialogUtil.showToast(LoginActivity.this, res.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(LoginActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/login.do",
                    new OkHttpClientManager.Param[]{dataParam}, callback);
        }

    }
}
