/*
 * First step of creating a serial: the user enters a title and picks a cover, the serial is
 * created on the server, and the screen hands over to AddProductActivity. The cover pick returns a
 * path through onActivityResult, and check() requires both the title and that path. addSerial
 * posts them with the user id as JSON encrypted by AesUtil. On success the returned MySerialBean
 * feeds goAdd, which forwards its id and cover path and finishes this screen.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.seiral.MySerialBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddSerialActivity extends AllBaseActivity
{

    @InjectView(R.id.titleEdit)
    EditText titleEdit;
    @InjectView(R.id.head)
    ViewStub head;
    private String title;
    /**
     * Request code for the cover picker, which onActivityResult matches.
     */
    private static final int REQUEST_AVATAR_CODE=0X111;
    private static final int REQUEST_NIKE_NAME_CODE=0X110;
    @InjectView(R.id.serialBg)
    ImageView serialBg;
    private Dialog dialog;
    private Bitmap avatarBitmap = null;
    /**
     * The cover path returned by the picker. It stays null until a pick succeeds, and check()
     * rejects that.
     */
    private String url;
    /**
     * Set only from a successful create response; the back button uses it to decide whether to
     * delete the serial.
     */
    private MySerialBean mySerialBean;
    private UserModel userModel;
    /**
     * Tapping the cover starts the picker, and its result comes back under REQUEST_AVATAR_CODE.
     */
    @OnClick(R.id.serialBg)  void addSerialBg(){
        goActivity(SelectAvatarActivity.class,2,REQUEST_AVATAR_CODE);
    }
    /**
     * Creation starts only after check() passes, so nothing is posted without a title and a cover.
     */
    @OnClick(R.id.goAddShopping) void addShop(){
        if (check()) {
            addSerial();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_serial);
        ButterKnife.inject(this);
        setHeadHeight();
        // Back deletes the server-side serial if one was created, then finishes without waiting
        // for that request.
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mySerialBean != null) {
                    deleteSerial();
                }
                finish();
            }
        });
        setTitle("自定义期资讯");
        dialog = ProgressDialog.getProgressDialogInstance(this,false);
        userModel=MyApplication.getUserModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AVATAR_CODE) {
        // The stored path goes into the create request, and the preview appends -p250 to it on the
        // image host.
        url = data.getStringExtra("url");
                ImageLoader.getInstance().displayImage("http://cdn.shop.example/"+url+"-p250",serialBg);
            }

        }
    }
    @Override
    protected void onDestroy() {
        // Hides the progress dialog in case a request is still pending when the screen closes.
        dialog.dismiss();
        super.onDestroy();

    }
    /**
     * Checks the title first and toasts only the first problem, so an empty title wins over a
     * missing cover. It returns true only when both are present.
     */
    public boolean check(){
        boolean isOk = false;
        title = titleEdit.getText().toString();
        if(StringUtil.isEmpty(title)){
            DialogUtil.showToast(this.getApplicationContext(), "请输入标题");
        }else if(StringUtil.isEmpty(url)){
            DialogUtil.showToast(this.getApplicationContext(),"请选择期封面图片");
        }else{
            isOk = true;
        }
        return isOk;
    }

    public void addSerial(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }else{
            // Shown here and dismissed in both callbacks.
            dialog.show();
            JSONObject object=new JSONObject();
            try {
                // The title is URL-encoded before encryption, so a title of a b is sent as a+b. If
                // encoding throws, the title key is left out.
                object.put("title",URLEncoder.encode(title,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            object.put("coverImgPath",url);
            object.put("topmenId",userModel.getUserId());
            String data=null;
            try {
                // An exception here is only printed, and data then stays null and is still posted.
                data= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param1=new OkHttpClientManager.Param("data",data);
            OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(AddSerialActivity.this, getString(R.string.common_jsonnull_message));
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
                @Override
                public void onResponse(String s) {
                    JSONObject object=null;
                    try {
                         object= JSON.parseObject(StringUtil.convertString(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissed before branching, so every response path hides it.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (object!=null){
                        if(StringUtil.isYes(object.getString("result"))){
                            JSONObject jsonObject = object.getJSONObject("data");
                            // The data object becomes the MySerialBean whose id and cover path
                            // goAdd forwards.
                            mySerialBean = JSON.toJavaObject(jsonObject, MySerialBean.class);
                            goAdd();
                        }else{
                            DialogUtil.showToast(AddSerialActivity.this,object.getString("msg"));
                        }
                    }else{
                        DialogUtil.showToast(AddSerialActivity.this,getString(R.string.common_jsonnull_message));
                    }

                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/intopmenserial.do",new OkHttpClientManager.Param[]{
                    param1
            },resultCallback);
        }
    }
    /**
     * Hands the new serial to AddProductActivity, which reads the serialBg, title and serialid
     * extras. finish() removes this screen so it is not left beneath the next one.
     */
    public void  goAdd(){
        Intent intent = new Intent(getApplicationContext(),AddProductActivity.class);
        intent.putExtra("serialBg",mySerialBean.getCoverImgPath());
        intent.putExtra("title",""+title);
        intent.putExtra("mySerialBeean",mySerialBean);
        intent.putExtra("serialid",mySerialBean.getId());
        startActivity(intent);
        finish();
    }

    /**
     * Deletes the created serial without waiting for an outcome. When offline it only toasts,
     * errors are ignored, and the response is parsed but not checked. mySerialBean must be set,
     * because its id is read here.
     */
    public void deleteSerial(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }else{
            JSONObject object=new JSONObject();
            object.put("id",mySerialBean.getId());
            String data=null;
            try {
                data= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param1=new OkHttpClientManager.Param("data",data);
            OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }
                @Override
                public void onResponse(String s) {
                    try {
                        JSON.parseObject(StringUtil.convertString(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/deleteserial.do",new OkHttpClientManager.Param[]{
                    param1
            },resultCallback);
        }
    }
}
