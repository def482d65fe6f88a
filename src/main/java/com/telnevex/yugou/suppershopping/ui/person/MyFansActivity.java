/*
 * Loads and lists the current user's fans. onCreate sets up the header, creates a progress dialog,
 * reads the UserModel from MyApplication and calls initData. initData posts the user id,
 * AES-encrypted as the "data" field, and its callback parses the reply into FansBean objects.
 * Those objects are shown in fansList through a FansListAdapter, and any failure shows a toast.
 * The callback closes the progress dialog whenever it is showing, on both error and response.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.person.FansListAdapter;
import com.telnevex.yugou.suppershopping.bean.person.FansBean;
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

import java.util.List;

/**
 * 我的粉丝
 */
public class MyFansActivity extends AllBaseActivity {


    @InjectView(R.id.fansList)
    ListView fansList;

    private UserModel userModel;
    private List<FansBean> fansBeanList;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("我的粉丝");
        dialog = ProgressDialog.getProgressDialogInstance(MyFansActivity.this, false);
        userModel = MyApplication.getUserModel();
        initData();
    }

    public void initData() {
        // With no network, only a toast is shown and no request is made, so the list stays empty.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this,
                    this.getString(R.string.common_internet_message));
        } else {
            JSONObject object = new JSONObject();
            // The server expects the user id as a number under the key topmen_id.
            object.put("topmen_id", Integer.valueOf(userModel.getUserId()));
            String postStr = null;
            try {
                // If encryption throws, postStr stays null and the request is still sent with that
                // value.
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param params = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(MyFansActivity.this, MyFansActivity.this
                            .getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) dialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // A parse failure is caught here and leaves obj null, which leads to the
                        // generic JSON-error toast below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) dialog.dismiss();
                    if (obj != null) {
                        // StringUtil.isYes decides success from the "result" string; on failure,
                        // the server's "msg" text is shown instead.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            fansBeanList = JSON.parseArray(obj.getString("data"), FansBean.class);
                            // Each successful reply builds a new adapter over the freshly parsed
                            // list and replaces the list's previous adapter.
                            FansListAdapter fansListAdapter = new FansListAdapter(getApplicationContext(), fansBeanList);
                            fansList.setAdapter(fansListAdapter);
                        } else {
                            DialogUtil.showToast(MyFansActivity.this,
                                    obj.getString("msg"));

                        }
                    } else {
                        DialogUtil.showToast(MyFansActivity.this,
                                MyFansActivity.this.getString(R.string.common_jsonnull_message));
                    }

                }
            };
            // Posts only the encrypted "data" parameter; the callback above runs when the request
            // completes.
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/fans.do", new OkHttpClientManager.Param[]{params}, callback);
        }
    }
}
