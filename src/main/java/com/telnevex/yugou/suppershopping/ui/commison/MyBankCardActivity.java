/*
 * Lists the signed-in user's bank cards with pull-to-refresh, and either deletes a card after
 * confirmation or hands the chosen card back to the calling screen. Each onResume starts
 * autoRefresh, whose handler calls init to post the encrypted user id and fill the adapter from
 * the response's data array. The adapter calls delete with a row position through deleteInter.
 * Depending on the saveInt extra, delete either returns the card via setResult or asks for
 * confirmation and calls deleteBankCard, which removes that row from the shared list on success.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.commision.AllBankCardListAdapter;
import com.telnevex.yugou.suppershopping.bean.commision.BankCardBean;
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends AllBaseActivity implements AllBankCardListAdapter.deleteInter {

    @InjectView(R.id.bankList)
    ListView bankList;
    @InjectView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;
    private AllBankCardListAdapter allBankCardListAdapter;
    /**
     * Progress dialog shown while a request is running; each callback dismisses it only if it is
     * still showing.
     */
    private Dialog dialog;
    private UserModel userModel;
    /**
     * Rows shown by the adapter. init replaces this list with the parsed server list and passes it
     * to setData, and delete and deleteBankCard index into it by adapter position.
     */
    private List<BankCardBean> list;
    /**
     * Mode taken from the saveInt extra: 1 means pick a card for the caller, and any other value
     * (0 when the extra is absent) means manage and delete.
     */
    private int from;
    NormalDialog normalDialog = null;

    /**
     * Built while the activity is constructed, so handleMessage runs on that thread's looper; any
     * message, whatever its what value, ends the pull-to-refresh animation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rotateHeaderListViewFrame.refreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ButterKnife.inject(this);
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        // Read once here; init takes the user id from it on every refresh.
        userModel = MyApplication.getUserModel();
        list = new ArrayList<>();
        setHeadHeight();
        from = getIntent().getIntExtra("saveInt", 0);
        setTitle("我的银行卡");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header button opens AddBrandCardActivity, and the new card appears when
        // onResume refreshes on return.
        setRight(1, R.mipmap.tianjia, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AddBrandCardActivity.class);
            }
        });
        // The adapter starts on the empty list; rows arrive only after a refresh has run init.
        allBankCardListAdapter = new AllBankCardListAdapter(getApplicationContext(),list);
        bankList.setAdapter(allBankCardListAdapter);
        rotateHeaderListViewFrame.setLastUpdateTimeRelateObject(this);
        rotateHeaderListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // init returns as soon as the asynchronous post starts, so the 500 ms message
                // closes the refresh header whether or not the response has arrived.
                init();
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
        bankList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed; deletion reaches this screen
                // through the adapter calling delete instead.
                Log.e("xj", "deleteLong");
                return false;
            }
        });
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Registers this activity as the adapter's deleteInter so row actions reach delete.
        allBankCardListAdapter.setDeleteInter(this);
    }

    public void init() {
        // With no connection only a toast is shown, and neither the progress dialog nor a request
        // is started.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();

            String postStr = null;
            try {
                // The request body is the JSON {"topmen_id": id}, AES-encrypted with
                // Constants.BASEKEY and sent as the form field data; any exception from the number
                // parse or the encryption is only printed, which leaves postStr null.
                object.put("topmen_id", Integer.valueOf(userModel.getUserId()));
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // A parse failure leaves obj null, which leads to the generic message in
                        // the else branch below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed before the result is checked, so every response path
                    // dismisses it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        // When result passes StringUtil.isYes, the data array is parsed again into
                        // BankCardBean objects; otherwise the server's msg is shown and the
                        // current rows stay.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONArray dataObject = obj.getJSONArray("data");
                            list = JSONArray.parseArray(dataObject.toJSONString(), BankCardBean.class);
                            allBankCardListAdapter.setData(list);
                        } else {
                            DialogUtil.showToast(MyBankCardActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/selectbankcard.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    public void deleteBankCard(int id, final int position) {
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();

            String postStr = null;
            try {
                // Uses the same encrypted data envelope as init, here carrying only the card's
                // server id.
                object.put("id", Integer.valueOf(id));
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            // position is the row captured when the confirm dialog was shown.
                            // Removing it shifts later rows up: removing position 1 of 3 cards
                            // moves the card at position 2 to position 1.
                            list.remove(position);
                            allBankCardListAdapter.notifyDataSetChanged();
                        }
                        // The server's msg is shown both when the delete succeeds and when it is
                        // refused.
                        DialogUtil.showToast(MyBankCardActivity.this, obj.getString("msg"));
                    } else {
                        DialogUtil.showToast(MyBankCardActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/delbank.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    // When opened for picking a card (from == 1), return the chosen card instead of deleting it.
    @Override
    public void delete(final int position) {
        if(from == 1){
            Intent intent = new Intent();
            BankCardBean bankCardBean = list.get(position);
            // The caller reads the extras bankCardId, bankCardName (from getBankopen) and bankCard
            // from the result intent.
            intent.putExtra("bankCardId", bankCardBean.getId());
            intent.putExtra("bankCardName", bankCardBean.getBankopen());
            intent.putExtra("bankCard", bankCardBean.getBankcard());
            setResult(RESULT_OK,intent);
            finish();
        }else {
            // A new dialog is built on each call and kept in normalDialog so the button listeners
            // can dismiss it.
            normalDialog = new NormalDialog(this);
            normalDialog.content("确定删除该银行卡吗?");
            normalDialog.showAnim(new SlideTopEnter());
            normalDialog.dismissAnim(new SlideBottomExit());
            normalDialog.setTitle("温馨提示");
            // The first listener only closes the dialog. The second closes it and then deletes the
            // card at position using that card's server id.
            normalDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            normalDialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            normalDialog.dismiss();
                            deleteBankCard(list.get(position).getId(),position);
                        }
                    });
            normalDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddBrandCardActivity, so the list
        // reloads each time the screen is shown. Posting through the frame with a 100 ms delay
        // runs autoRefresh on a later pass of the main looper, after onResume has finished.
        rotateHeaderListViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateHeaderListViewFrame.autoRefresh();
            }
        }, 100);
    }
}
