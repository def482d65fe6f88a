/*
 * Lets the user change their nickname and send it to the server. onCreate binds views, builds the
 * progress dialog and prefills the field with the shared UserModel's user name. submitUpdate
 * checks the text and calls updateNikeName, which puts the id and a UTF-8 URL-encoded nickName
 * into JSON, AES-encrypts it with Constants.BASEKEY and posts it as the single data parameter. On
 * success the callback writes the returned nickName back into UserModel as the user name.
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

public class UpdateNikeNameActivity extends AllBaseActivity {




    @InjectView(R.id.nikeName)EditText nikeName;

    private UserModel userModel;

    @OnClick(R.id.clear)void clearClick(){

        // Only empties the field; nikeNameStr and the model keep their values until the next
        // submit.
        nikeName.setText("");


    }

    @OnClick(R.id.submit)void submitUpdate(){

        nikeNameStr = nikeName.getText().toString();

        // An empty entry, or one equal to the current user name, shows a toast and sends nothing;
        // equals is called on the stored name, not on the typed text.
        if(StringUtil.isEmpty(nikeNameStr)||userModel.getUserName().equals(nikeNameStr)){

            DialogUtil.showToast(UpdateNikeNameActivity.this,"昵称不能为空，请输入");
        }else{
            updateNikeName();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nike_name);
        ButterKnife.inject(this);

        setHeadHeight();
        setTitle("修改昵称");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog = ProgressDialog.getProgressDialogInstance(UpdateNikeNameActivity.this, false);

        userModel = MyApplication.getUserModel();
        // Because the field is prefilled with the current name, submitting without edits hits the
        // unchanged check in submitUpdate.
        nikeName.setText(userModel.getUserName());

    }

    private UserBean userBean;

    /**
     * Set by submitUpdate and read by updateNikeName, so updateNikeName relies on a prior submit
     * having filled it.
     */
    private String nikeNameStr;


    private Dialog dialog;

    public void updateNikeName(){
        if (!HttpUtil
                .isNetworkConnected(UpdateNikeNameActivity.this)) {
            DialogUtil.showToast(UpdateNikeNameActivity.this,
                    getString(R.string.common_internet_message));
        } else {

            // Shown only after the connectivity check passes; both callback methods dismiss it.
            dialog.show();


            JSONObject json = new JSONObject();
            json.put("id", userModel.getUserId());


            try {
                // Encoded before encryption. For example, a nickname "a b" becomes a+b, and each
                // Chinese character becomes three percent escapes.
                json.put("nickName", URLEncoder.encode(nikeNameStr,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String jsonStr = null;

            try {
                // Encrypts the serialized JSON; on an exception jsonStr stays null and that null
                // is the data value sent.
                jsonStr = AesUtil.Encrypt(json.toJSONString(),Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            OkHttpClientManager.Param param = new OkHttpClientManager.Param(
                    "data", jsonStr);


            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                    DialogUtil.showToast(UpdateNikeNameActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = null;

                    try {
                        // Parse errors are swallowed, which leaves jsonObject null, so the generic
                        // error toast below is shown.
                        jsonObject = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (jsonObject != null) {
                        // On success the model takes nickName from the response's data object, not
                        // the locally typed text.
                        if (StringUtil.isYes(jsonObject.getString("result"))) {
                            JSONObject json = jsonObject.getJSONObject("data");
                            userBean = JSONObject.toJavaObject(json,UserBean.class);
                            userModel.setUserName(userBean.getNickName());
                            DialogUtil.showToast(UpdateNikeNameActivity.this, "修改昵称成功!");

                        } else {
                            // The server's msg field is shown as is.
                            DialogUtil.showToast(UpdateNikeNameActivity.this, jsonObject.getString("msg"));

                        }
                    } else {
                        DialogUtil.showToast(UpdateNikeNameActivity.this,
                                getString(R.string.common_jsonnull_message));
                    }

                }

            };


            // Same request shape as the synopsis editor, but sent to a different endpoint, with
            // nickName as the JSON key instead of synopsis.
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/modifieddatanickName.do",
                    new OkHttpClientManager.Param[]{param}, callback);


        }


    }
}
