/*
 * Screen for adding a bank card: the holder's name, card number and bank name. onCreate sets the
 * layout, binds the fields through ButterKnife, sets up the header with a back action, and caches
 * the current UserModel and a progress dialog. A tap on submit runs check, which copies the field
 * texts into the *Str fields and stops if any is empty. addBankCard then URL-encodes those values,
 * adds the user id, encrypts the JSON with AesUtil under Constants.BASEKEY and posts it as "data".
 * On success it shows a toast and finishes; otherwise it shows the server message or a generic
 * error.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;

/**
 * 添加银行卡
 */
public class AddBrandCardActivity extends AllBaseActivity {

    @InjectView(R.id.name)
    EditText name;

    @InjectView(R.id.cardNumber)
    EditText cardNumber;

    @InjectView(R.id.bankName)
    EditText bankName;
    /**
     * nameStr, cardNumberStr and bankNameStr are written by check and read by addBankCard, so
     * check must run first, as submit ensures.
     */
    private String nameStr;
    private String cardNumberStr;
    private String bankNameStr;
    private UserModel userModel;
    private Dialog dialog;

    @OnClick(R.id.submit)
    void submit() {
        // A network call happens only after validation passes. A failed check has already shown
        // its own toast.
        if (check()) {
            addBankCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand_card);
        // Injection must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("添加银行卡");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user is read once here, and addBankCard takes the user id from this cached model.
        userModel = MyApplication.getUserModel();
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
    }

    /**
     * Snapshots the current field texts and returns true only when all three are non-empty
     * according to StringUtil.isEmpty.
     */
    public boolean check() {
        nameStr = name.getText().toString();
        cardNumberStr = cardNumber.getText().toString();
        bankNameStr = bankName.getText().toString();
        boolean valid = false;
        if(StringUtil.isEmpty(nameStr) || StringUtil.isEmpty(cardNumberStr) || StringUtil.isEmpty(bankNameStr)){
            DialogUtil.showToast(getApplicationContext(), "此三项为必须输入项");
        }else{
            valid = true;
        }
        return valid;
    }

    /**
     * Offline, this only shows a toast and sends nothing.
     */
    public void addBankCard(){
        // check for internet connection
        if (!HttpUtil.isNetworkConnected(AddBrandCardActivity.this)) {
            DialogUtil.showToast(AddBrandCardActivity.this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            String data = null;
            try {
                // The user id is converted with Integer.valueOf. A non-numeric id, or a null
                // model, throws into the catch below, leaving data null.
                jsonObject.put("topmen_id", Integer.valueOf(userModel.getUserId()));
                // Each value is URL-encoded as UTF-8 before it goes into the JSON. For example,
                // "Bank of X" becomes "Bank+of+X", and non-ASCII characters become %XX byte
                // escapes.
                jsonObject.put("name",URLEncoder.encode(nameStr, "UTF-8"));
                jsonObject.put("bankcard", URLEncoder.encode(cardNumberStr, "UTF-8"));
                jsonObject.put("bankopen", URLEncoder.encode(bankNameStr, "UTF-8"));

                // Encryption shares the try with the puts above, so any failure in this block
                // leaves data null while the request is still posted.
                data = AesUtil.Encrypt(jsonObject.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", data);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(AddBrandCardActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                @Override
                public void onResponse(String response) {
                    JSONObject resultObject = null;
                    try {
                        String result = StringUtil.convertString(response);
                        resultObject = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed before the result is inspected, so the dialog never stays up after a
                    // response arrives.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (resultObject != null) {
                        if (StringUtil.isYes(resultObject.getString("result"))) {
                            resultObject.getJSONObject("data");
                            DialogUtil.showToast(AddBrandCardActivity.this, "添加成功");
                            // The screen closes only on success. After a failed result the entered
                            // values stay, so the user can correct them and submit again.
                            finish();
                        } else {
                            DialogUtil.showToast(AddBrandCardActivity.this, resultObject.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(AddBrandCardActivity.this,
                                getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/addbankcard.do",
                    new OkHttpClientManager.Param[]{param}, callback);
        }
    }
}
