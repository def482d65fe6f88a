/*
 * Shows the signed-in user's name, account number, end date and avatar, taken from the shared
 * UserModel, and opens the screens that edit each of them. onCreate binds the views, takes the
 * UserModel and a progress dialog, then fills the views; onResume fills them again. For the
 * avatar, SelectAvatarActivity is started with request code 777 and its returned url goes into
 * urlHeader. updateUrlHeader then posts that path encrypted to the server and writes the server's
 * answer back into UserModel and the header view.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.okhttp.Request;

public class MyPersonActivity extends AllBaseActivity{

    @InjectView(R.id.update_password)
    LinearLayout updatePassword;
    @InjectView(R.id.header)
    CircleImageView header;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.account)
    TextView account;
    @InjectView(R.id.endTime)
    TextView endTime;
    /**
     * Shared user state read by initUser; after a successful avatar upload its urlHeader is
     * changed in place, and later initUser calls read that value.
     */
    private UserModel userModel;
    private Dialog dialog;
    /**
     * Avatar path returned by SelectAvatarActivity, set in onActivityResult right before
     * updateUrlHeader sends it.
     */
    private String urlHeader;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("个人信息");
        userModel= MyApplication.getUserModel();
        // Created once and shown while the avatar request runs; both callbacks dismiss it if it is
        // still showing.
        dialog= ProgressDialog.getProgressDialogInstance(this, false);
        initUser();
    }

    public void initUser(){
        // Concatenating with an empty string turns each value into a String, so a null value shows
        // as the text null and a number is never taken by setText as a resource id.
        userName.setText(""+ userModel.getUserName());
        account.setText(""+ userModel.getAccountNo());
        endTime.setText(""+ userModel.getendDate());
        // The avatar URL is a fixed host prefix plus the stored relative path. On a load failure
        // the bundled default header image is put in its place, and the other three callbacks do
        // nothing.
        ImageLoader.getInstance().displayImage("http://cdn.shop.example/"+ userModel.getUrlHeader(),header, DisplayImageOptionsUtil.getDisplayImageOptions(),new ImageLoadingListener(){

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                ((ImageView) view).setImageResource(R.mipmap.header);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and each time the screen comes back to the front, so any
        // change made to the shared UserModel while another screen was showing is displayed.
        initUser();
    }

    @OnClick(R.id.update_password)
    void updatePassword(){
        goActivity(UpdatePasswordActivity.class);
    }

    @OnClick(R.id.update_nikename)
    void updateNikeName(){
        goActivity(UpdateNikeNameActivity.class);
    }

    @OnClick(R.id.update_header)
    void updateHeader(){
        // Starts the picker for a result with request code 777, the only code onActivityResult
        // acts on.
        goActivity(SelectAvatarActivity.class, 0, 777);
    }

    @OnClick(R.id.desc)
    void updateDesc(){
        goActivity(UpdateDescActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In SelectAvatarActivity, setResult(RESULT_OK) is called only with an Intent that carries
        // the url extra.
        if(resultCode== RESULT_OK&&requestCode==777){
            urlHeader=data.getStringExtra("url");
            updateUrlHeader();
        }
    }

    /**
     * Without a network only a toast appears and nothing is sent. Otherwise the id and urlHeader
     * are written as JSON, encrypted by AesUtil.Encrypt with Constants.BASEKEY, and posted
     * asynchronously as the single form field data.
     */
    public void updateUrlHeader() {
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this, this.getString(R.string.common_internet_message));
        }else{
            dialog.show();
            JSONObject object=new JSONObject();
            object.put("id", userModel.getUserId());
            object.put("urlHeader", urlHeader);
            String postStr=null;
            try {
                postStr=AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param=new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(MyPersonActivity.this, MyPersonActivity.this.getString(R.string.common_jsonnull_message));
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj=null;
                    try {
                        // If parsing fails, obj stays null and the generic error toast below is
                        // shown.
                        obj=JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(obj!=null){
                        if(StringUtil.isYes(obj.getString("result"))){
                            JSONObject dataObject=obj.getJSONObject("data");
                            userBean= JSONObject.toJavaObject(dataObject, UserBean.class);
                            // The server's urlHeader is stored rather than the locally chosen one,
                            // so the model and the view both show what the server kept.
                            userModel.setUrlHeader(userBean.getUrlHeader());
                            ImageLoader.getInstance().displayImage("http://cdn.shop.example/"+userBean.getUrlHeader(), header,DisplayImageOptionsUtil.getDisplayImageOptions());
                            DialogUtil.showToast(MyPersonActivity.this, "修改成功");
                        }else{
                            DialogUtil.showToast(MyPersonActivity.this, obj.getString("msg"));
                        }
                    }else{
                        DialogUtil.showToast(MyPersonActivity.this, MyPersonActivity.this.getString(R.string.common_jsonnull_message));
                    }

                }
            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/updateHeader.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }
}
