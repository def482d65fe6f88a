/*
 * Lets the user edit their profile synopsis and send it to the server. onCreate binds views,
 * creates the progress dialog and prefills the EditText from the shared UserModel. submit copies
 * the text into descStr and calls updateDesc, which builds a JSON body, AES-encrypts it with
 * Constants.BASEKEY and posts it as a single data parameter. The callback hides the dialog and, on
 * success, copies the server's synopsis back into UserModel.
 */
package com.telnevex.yugou.suppershopping.ui.person;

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
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdateDescActivity extends AllBaseActivity {



    @InjectView(R.id.desc)EditText desc;

    private UserModel userModel;

    @OnClick(R.id.submit)void submit(){

        // Kept in a field because updateDesc reads descStr instead of taking a parameter.
        descStr = desc.getText().toString();

        // Empty text and text identical to the stored synopsis both stop here with the same toast,
        // so an unchanged description never sends a request.
        if(StringUtil.isEmpty(descStr)||descStr.equals(userModel.getSynopsis())){

            DialogUtil.showToast(UpdateDescActivity.this,"个人简介不能为空，请输入");
        }else{
            updateDesc();

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_desc);
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("达人简介编辑");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog = ProgressDialog.getProgressDialogInstance(UpdateDescActivity.this, false);

        userModel = MyApplication.getUserModel();
        // Concatenating with an empty string means a null synopsis is displayed as the text null
        // rather than causing an exception.
        desc.setText(""+userModel.getSynopsis());
    }


    private UserBean userBean;

    private String descStr;


    private Dialog dialog;

    public void updateDesc(){
        // Connectivity is checked before the dialog is shown, so nothing needs dismissing on the
        // offline branch.
        if (!HttpUtil
                .isNetworkConnected(UpdateDescActivity.this)) {
            DialogUtil.showToast(UpdateDescActivity.this,
                    getString(R.string.common_internet_message));
        } else {

            dialog.show();


            JSONObject json = new JSONObject();
            json.put("id", userModel.getUserId());


            try {
                // The synopsis is URL-encoded as UTF-8 before it goes into the JSON. For example,
                // a space becomes + and each Chinese character becomes three %XX escapes; the id
                // is put in unencoded.
                json.put("synopsis", URLEncoder.encode(descStr,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String jsonStr = null;

            try {
                // The whole JSON string is encrypted, not individual fields. If Encrypt throws,
                // jsonStr stays null and that null becomes the posted data value.
                jsonStr = AesUtil.Encrypt(json.toJSONString(),Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            OkHttpClientManager.Param param = new OkHttpClientManager.Param(
                    "data", jsonStr);


            // Both callback methods dismiss the progress dialog, so it closes whether the request
            // errors or returns a body.
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                    DialogUtil.showToast(UpdateDescActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = null;

                    try {
                        // A parse failure is swallowed and leaves jsonObject null, which leads to
                        // the same generic toast as a missing body.
                        jsonObject = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (jsonObject != null) {
                        // Only a result that StringUtil.isYes accepts updates the local model;
                        // otherwise the server's msg text is shown unchanged.
                        if (StringUtil.isYes(jsonObject.getString("result"))) {
                            JSONObject json = jsonObject.getJSONObject("data");
                            userBean = JSONObject.toJavaObject(json,UserBean.class);
                            // Stores the synopsis returned in data rather than descStr, so
                            // UserModel matches what the server reports; the screen stays open
                            // after success.
                            userModel.setSynopsis(userBean.getSynopsis());
                            DialogUtil.showToast(UpdateDescActivity.this, "修改成功");


                        } else {
                            DialogUtil.showToast(UpdateDescActivity.this, jsonObject.getString("msg"));

                        }
                    } else {
                        DialogUtil.showToast(UpdateDescActivity.this,
                                getString(R.string.common_jsonnull_message));
                    }

                }

            };


            // The encrypted JSON travels as the single form parameter named data.
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/modificationsynopsis.do",
                    new OkHttpClientManager.Param[]{param}, callback);


        }


    }
}
