/*
 * Shows the user's income and expense records in a list. onCreate sets up the header, then binds
 * an adapter over an empty list to the list view before query runs. query posts the encrypted user
 * id, and on success hands the parsed IncomeInfoBean records to the adapter. The progress dialog
 * is shown before the request and closed on each response or error.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.commision.IncomeInfoListAdapter;
import com.telnevex.yugou.suppershopping.bean.commision.IncomeInfoBean;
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

import java.util.ArrayList;
import java.util.List;

public class IncomeInfoActivity extends AllBaseActivity {

    @InjectView(R.id.incomeInfoListView)
    ListView incomeInfoListView;

    /**
     * Created once and never replaced, so new rows reach the screen only through setData.
     */
    private IncomeInfoListAdapter incomeInfoListAdapter;
    /**
     * Reassigned on each successful query, and the new list is then passed to the adapter.
     */
    private List<IncomeInfoBean> list;
    private Dialog dialog;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_info);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("收支明细");
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        userModel = MyApplication.getUserModel();
        list = new ArrayList<>();
        // The adapter is attached before query runs, so the list view shows an empty list when the
        // device is offline or the request fails.
        incomeInfoListAdapter = new IncomeInfoListAdapter(this.getApplicationContext(),list);
        incomeInfoListView.setAdapter(incomeInfoListAdapter);
        // Runs after dialog and userModel are assigned, since query uses both.
        query();
    }


    /**
     * When offline, only a toast is shown and no request is made.
     */
    public void query(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }
        else {
            dialog.show();
            JSONObject object = new JSONObject();
            String postStr = null;
            try {
                // The body holds only topmen_id. It is encrypted under Constants.BASEKEY and sent
                // as the form field "data".
                object.put("topmen_id", Integer.valueOf(userModel.getUserId()));
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(IncomeInfoActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // A parse failure leaves obj null, which leads to the generic message
                        // below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed before branching, so every response path hides the dialog.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            // The data field is read as text and parsed straight into beans.
                            list = JSONArray.parseArray(obj.getString("data"),IncomeInfoBean.class);
                            // An error result or failed request leaves the earlier rows on screen,
                            // because only this branch changes the adapter's data.
                            incomeInfoListAdapter.setData(list);
                        } else {
                            DialogUtil.showToast(IncomeInfoActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(IncomeInfoActivity.this, getString(R.string.common_jsonnull_message));
                    }

                }
            };
            // Returns at once, and the records arrive in the callback above.
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/journal.do", new OkHttpClientManager.Param[]{param}, callback);

        }
    }

}
