/*
 * Lets the user withdraw part of their balance to a bank card. onCreate reads the balance from the
 * user model and shows it in the amount hint, then init fetches the user's cards and shows the
 * first one through initMesage. goAllCard lets the user pick another card, and onActivityResult
 * shows the returned card the same way. On submit, setSubmit checks the amount against the
 * balance, then getMoney posts the user id, amount and the bankCardId that initMesage last stored,
 * and closes the screen on success. Both requests share one progress dialog.
 */
package com.telnevex.yugou.suppershopping.ui.commison;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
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

import java.util.ArrayList;
import java.util.List;

public class GetMoneyActivity extends AllBaseActivity {

    @InjectView(R.id.brand_card_li)
    LinearLayout brandCardLi;

    @OnClick(R.id.brand_card_li)
    void goAllCard(){
        // The chosen card returns through onActivityResult, which checks only resultCode and not
        // the request code.
        goActivity(MyBankCardActivity.class,1,432);
    }

    @InjectView(R.id.phoneNumber)
    EditText amountEdit;

    @InjectView(R.id.icon)
    ImageView icon;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.number)
    TextView number;

    @InjectView(R.id.submit)
    Button submit;

    @OnClick(R.id.submit)
    void setSubmit(){
        String textStr = amountEdit.getText().toString();
        if(StringUtil.isEmpty(textStr)){
            DialogUtil.showToast(this,"请输入要提现的金额");
        }
        else{
            try {
                // money is assigned before the balance check, but getMoney reads it only on the
                // path where the check passed.
                money = Integer.parseInt(textStr);
                if(money > balence){
                    DialogUtil.showToast(this,"余额不足");
                    return;
                }
            }
            catch (Exception e){
                DialogUtil.showToast(this,"请输入正确的提现金额");
                return;
            }
            getMoney();
        }
    }


    private List<BankCardBean> list;

    private UserModel userModel;
    /**
     * Read once in onCreate. It serves both as the hint text and as the upper bound in setSubmit.
     */
    private int balence;
    private Dialog dialog;
    /**
     * Stays 0 until initMesage runs, and getMoney sends whatever value it holds.
     */
    private int bankCardId;
    private int money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ButterKnife.inject(this);
        // Created before init runs, because init shows it immediately.
        dialog = ProgressDialog.getProgressDialogInstance(this,false);
        userModel = MyApplication.getUserModel();
        balence = userModel.getBlance();
        amountEdit.setHint("本次最多提现"+balence+"元");
        list = new ArrayList<>();
        setHeadHeight();
        setTitle("提现");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last because it needs dialog, userModel and the injected views that initMesage
        // writes to.
        init();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a card choice. The extras bankCard, bankCardName and
        // bankCardId go to BankCardBean's constructor in that order, and a missing id falls back
        // to 0.
        if(resultCode == RESULT_OK){
            BankCardBean bankCardBean = new BankCardBean(data.getStringExtra("bankCard")
                    ,data.getStringExtra("bankCardName"),data.getIntExtra("bankCardId",0));
            initMesage(bankCardBean);
        }
    }

    /**
     * When offline, only a toast is shown and nothing is sent. Otherwise the JSON fields
     * topmen_id, money and bankid are encrypted with AesUtil under Constants.BASEKEY and posted as
     * the single form field "data".
     */
    public void getMoney(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }
        else {
            dialog.show();
            JSONObject object = new JSONObject();
            String postStr = null;
            try {
                object.put("topmen_id",Integer.valueOf(userModel.getUserId()));
                object.put("money",Integer.valueOf(money));
                object.put("bankid",Integer.valueOf(bankCardId));
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                // If building or encrypting throws, the trace is printed and postStr stays null.
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A transport error shows the generic message and closes the progress dialog.
                    DialogUtil.showToast(GetMoneyActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // The response goes through StringUtil.convertString before parsing. A
                        // parse failure leaves obj null, which leads to the generic message below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed before branching, so every response path hides it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        // On success the screen closes. Otherwise the server's msg text is shown
                        // and the user stays on the form.
                        if(StringUtil.isYes(obj.getString("result"))){
                            DialogUtil.showToast(GetMoneyActivity.this,"申请提现成功!");
                            finish();
                        }
                        else{
                            DialogUtil.showToast(GetMoneyActivity.this,obj.getString("msg"));
                        }
                    }
                    else {
                        DialogUtil.showToast(GetMoneyActivity.this, getString(R.string.common_jsonnull_message));
                    }

                }
            };
            // Returns at once, and the outcome arrives in the callback above.
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/drawings.do", new OkHttpClientManager.Param[]{param}, callback);

        }
    }


    /**
     * Uses the same request shape as getMoney but sends only topmen_id. On success it replaces
     * list with the parsed cards. An empty list shows no card and leaves bankCardId unchanged.
     */
    public void init(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }
        else {
            dialog.show();
            JSONObject object = new JSONObject();
            String postStr = null;
            try {
                object.put("topmen_id",Integer.valueOf(userModel.getUserId()));
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data",postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(GetMoneyActivity.this, getString(R.string.common_jsonnull_message));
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
                        if(StringUtil.isYes(obj.getString("result"))){
                            JSONArray dataObject = obj.getJSONArray("data");
                            // The data array is serialized back to text and parsed into
                            // BankCardBean objects.
                            list = JSONArray.parseArray(dataObject.toJSONString(), BankCardBean.class);
                            if(list.size()>0){
                                initMesage(list.get(0));
                            }
                        }
                        else{
                            DialogUtil.showToast(GetMoneyActivity.this,obj.getString("msg"));
                        }
                    }
                    else {
                        DialogUtil.showToast(GetMoneyActivity.this, getString(R.string.common_jsonnull_message));
                    }

                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/selectbankcard.do", new OkHttpClientManager.Param[]{param}, callback);

        }
    }

    /**
     * Stores the card id for getMoney and shows the bank name; concatenating with "" makes a null
     * name show as "null". A card number longer than 7 characters is masked to twelve asterisks
     * plus its last 6 characters, so "6222021234567890" becomes "************567890". A number of
     * 7 or fewer characters is shown in full.
     */
    public void initMesage(BankCardBean bankCardBean){
        bankCardId = bankCardBean.getId();
        name.setText("" + bankCardBean.getBankopen());
        if(bankCardBean.getBankcard().length()>7) {
            number.setText("************" + bankCardBean.getBankcard().substring(bankCardBean.getBankcard().length() - 6, bankCardBean.getBankcard().length()));
        }
        else{
            number.setText(bankCardBean.getBankcard());
        }
        icon.setImageResource(getIconId(bankCardBean.getBankopen()));
    }



    /**
     * The name must exactly match one of five bank names. Any other name, including null, keeps
     * the default drawable.
     */
    public int getIconId(String openName) {
        int iconId = R.drawable.morenyinhang;
        if ("中国建设银行".equals(openName)) {
            iconId = R.drawable.jiansheyinhang;
        } else if ("中国农业银行".equals(openName)) {
            iconId = R.drawable.nongyetinhang;
        } else if ("招商银行".equals(openName)) {
            iconId = R.drawable.zhaoshangyinhang;
        } else if ("中国银行".equals(openName)) {
            iconId = R.drawable.zhongguoyinhang;
        } else if ("工商银行".equals(openName)) {
            iconId = R.drawable.gongshangyinhang;
        }
        return iconId;
    }



}
