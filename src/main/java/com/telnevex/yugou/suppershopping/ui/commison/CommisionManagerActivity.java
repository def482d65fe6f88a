/*
 * Shows the signed-in user's commission summary and links to related screens. onCreate loads the
 * layout, injects views, sets the title and back action, creates one progress dialog and takes the
 * shared user model, then init fills the screen. Four query methods share one pattern: check
 * connectivity, show the dialog, encrypt a one-field JSON carrying the user id, post it as the
 * "data" form parameter, then parse the reply in a callback and update a text view and sometimes
 * the user model. Pull-to-refresh runs all four queries. Taps on the rows open other activities.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.order.AllOrderActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

public class CommisionManagerActivity extends AllBaseActivity{
    @InjectView(R.id.sumSaleText) TextView sumSaleText;
    @InjectView(R.id.home_refresh) SwipeRefreshLayout homeRefresh;
    @InjectView(R.id.sumFeeText) TextView sumFeeText;
    @InjectView(R.id.orderText) TextView orderText;
    @InjectView(R.id.orderLi)
    LinearLayout orderLi;

    @InjectView(R.id.myBankCardText) TextView myBankCardText;
    @InjectView(R.id.myBankCardLi) LinearLayout myBankCardLi;

    @InjectView(R.id.incomeInfoText) TextView incomeInfoText;

    @InjectView(R.id.inComeInfo) LinearLayout inComeInfo;
    @InjectView(R.id.giveCommisionText) TextView giveCommisionText;

    @InjectView(R.id.giveCommisionLi) LinearLayout giveCommisionLi;
    /**
     * Every query shows this one instance and every callback dismisses it. With several requests
     * in flight, it closes as soon as the first of them returns.
     */
    private Dialog dialog;
    private UserModel userModel;
    /**
     * These hold the last totals received from the server. sumFee and sumSale are also written
     * back into userModel; sumCard only feeds myBankCardText.
     */
    private int sumFee;

    private int sumSale;
    private int sumCard;

    /**
     * Any message stops the refresh spinner. onRefresh posts one after 1000 ms, so the spinner is
     * hidden on that timer whether or not the four requests have finished.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            homeRefresh.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision_manager);
        // This must follow setContentView, because the generated injector looks the views up in
        // the layout just set; homeRefresh and the text fields are null until it runs.
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("我的佣金");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both must be assigned before init and before any refresh, since every query method reads
        // dialog and userModel.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        userModel = MyApplication.getUserModel();
        // A pull fires the card count, total commission, sale total and user-info requests back to
        // back. They run asynchronously, so their callbacks may arrive in any order.
        homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querySumCard();
                queryFeeSum();
                querySaleSum();
                queryById();
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        init();
    }

    /**
     * On open, only total commission and card count are fetched. The sale total and the
     * withdrawable balance are first shown from values cached in userModel, and they are fetched
     * from the server only on pull-to-refresh.
     */
    public void init(){
        queryFeeSum();
        querySumCard();
        sumSaleText.setText("分享累计成交金额" + userModel.getSumSale());
        giveCommisionText.setText("可提现佣金" + userModel.getBlance() + "元");
    }
    /*获取我的分享总额*/
    public void querySaleSum() {
		// When offline, a toast is shown and nothing is sent, so the text keeps its previous
		// value; the other three queries behave the same way.
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this,getString(R.string.common_internet_message));
		} else {
            dialog.show();
            JSONObject object = new JSONObject();
            // The request body is a JSON object with the single key topmenId holding the user id.
            // It is encrypted with AesUtil under Constants.BASEKEY, and the result becomes the
            // "data" parameter.
            object.put("topmenId", userModel.getUserId());
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);

            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A transport failure shows the same generic message as an unparseable reply,
                    // and it also hides the dialog.
                    DialogUtil.showToast(CommisionManagerActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // If parsing throws, obj stays null and the else branch below shows the
                        // generic message.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e)	{
                        e.printStackTrace();
                    }
                    // The dialog is dismissed before the result is inspected, so it closes on
                    // success and on a server-reported failure alike.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        // StringUtil.isYes decides success from the "result" field; otherwise the
                        // server's "msg" text is shown as a toast.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            // totalFee is read as an Integer and unboxed into the int field. For
                            // example, totalFee 350 makes the label read the "accumulated shared
                            // sales" prefix followed by 350.
                            sumSale = dataObject.getInteger("totalFee");
                            sumSaleText.setText("分享累计成交金额" + sumSale);
                            // Saving the value into userModel lets init show it the next time this
                            // screen opens, without a request.
                            userModel.setSumSale(sumSale);
                        } else {
                            DialogUtil.showToast(CommisionManagerActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(CommisionManagerActivity.this,
                                getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/ordercomm/SumTotalFee.do", new OkHttpClientManager.Param[]{param}, callback);
		}
	}

    /*获取我的总佣金*/
    public  void queryFeeSum(){
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();
            // This uses the same key as querySaleSum but a different endpoint, whose reply carries
            // the total under "topmenfee".
            object.put("topmenId", userModel.getUserId());
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);

            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(CommisionManagerActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e)	{
                        e.printStackTrace();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            sumFee = dataObject.getInteger("topmenfee");
                            // Unlike the other labels, the commission total is shown as a bare
                            // number; for example, 120 displays as "120".
                            sumFeeText.setText(sumFee+ "");
                            userModel.setsumFee(sumFee);
                        } else {
                            DialogUtil.showToast(CommisionManagerActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(CommisionManagerActivity.this,
                                getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/ordercomm/SumTopmenfee.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }
    /*获取绑定银行卡的数量*/
    public  void querySumCard(){
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();
            // This endpoint takes the user id under "topmen_id" with an underscore. It differs
            // from "topmenId" in the two queries above and from "id" in queryById, so each key
            // must match what its endpoint reads.
            object.put("topmen_id", userModel.getUserId());
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);

            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(CommisionManagerActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e)	{
                        e.printStackTrace();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            // Here "data" is a plain integer rather than an object. For example, 2
                            // makes the text read "2" followed by the bank-card suffix.
                            sumCard = obj.getInteger("data");
                            myBankCardText.setText(sumCard+"银行卡");
                        } else {
                            DialogUtil.showToast(CommisionManagerActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(CommisionManagerActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/countcard.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /*获取推广人的信息*/
    public  void queryById(){
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();
            object.put("id", userModel.getUserId());
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);

            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(CommisionManagerActivity.this,
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e)	{
                        e.printStackTrace();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            // The whole "data" object is mapped onto UserBean and saved through
                            // userModel. The balance label is then re-read from the model, so it
                            // shows whatever saveUser stored.
                            UserBean userBean = JSONObject.toJavaObject(dataObject, UserBean.class);
                            userModel.saveUser(userBean);
                            giveCommisionText.setText("可提现佣金" + userModel.getBlance() + "元");
                        }
                    } else {
                        DialogUtil.showToast(CommisionManagerActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/phoneselect.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /**
     * The four row handlers are wired by the injector's click listeners, not by these annotations
     * alone. Each handler simply opens the named screen through goActivity.
     */
    @OnClick(R.id.myBankCardLi)
    void  goBankCard(){
        goActivity(MyBankCardActivity.class);
    }

    @OnClick(R.id.giveCommisionLi)
    void  goCommision(){
        goActivity(GetMoneyActivity.class);
    }

    @OnClick(R.id.inComeInfo)
    void  goIncomeInfo(){
        goActivity(IncomeInfoActivity.class);
    }

    @OnClick(R.id.orderLi)
    void goAllOrder(){
        goActivity(AllOrderActivity.class);
    }
}
