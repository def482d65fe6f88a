/*
 * Splash screen that fades in a header, then reveals thirteen images one by one and sends the user
 * to the home screen or the login screen. If a user id is stored, a login request runs alongside,
 * and a Handler drives both the reveal and the navigation. The fields login, loginPending and
 * splashEnded join the two. When the reveal ends while the request is still open, navigation
 * waits, and the request callback triggers it instead. Views are bound by Butter Knife, and queued
 * messages are dropped on destroy.
 */
package com.telnevex.yugou.suppershopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends AllBaseActivity {

    @InjectView(R.id.imageHead)
    ImageView imageHead;
    @InjectView(R.id.head_desc)
    ImageView headDesc;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.image3)
    ImageView image3;
    @InjectView(R.id.image4)
    ImageView image4;
    @InjectView(R.id.image5)
    ImageView image5;
    @InjectView(R.id.image6)
    ImageView image6;
    @InjectView(R.id.image7)
    ImageView image7;
    @InjectView(R.id.image8)
    ImageView image8;
    @InjectView(R.id.image9)
    ImageView image9;
    @InjectView(R.id.image10)
    ImageView image10;
    @InjectView(R.id.image11)
    ImageView image11;
    @InjectView(R.id.image12)
    ImageView image12;
    @InjectView(R.id.image13)
    ImageView image13;
    /**
     * Views in reveal order, matched index for index with imageUrl.
     */
    List<ImageView> list;

    /**
     * Set only when the stored-credential login succeeds. It picks the home screen over the login
     * screen.
     */
    private boolean login;
    //已存用户的登录还没有结果时，闪屏结束后等结果再跳转
    private boolean loginPending;
    /**
     * Set when the reveal finished while the login was still pending, so the callback knows it
     * must send the navigation message.
     */
    private boolean splashEnded;

    String imageUri = "drawable://2130903045";
    String imageUri2 = "drawable://2130903046";
    String imageUri3 = "drawable://2130903047";
    String imageUri4 = "drawable://2130903048";
    String imageUri5 = "drawable://2130903054";
    String imageUri6 = "drawable://2130903049";
    String imageUri7 = "drawable://2130903050";
    String imageUri8 = "drawable://2130903051";
    String imageUri9 = "drawable://2130903052";
    String imageUri10 = "drawable://2130903041";
    String imageUri11 = "drawable://2130903042";
    String imageUri12 = "drawable://2130903043";
    String imageUri13 = "drawable://2130903044";
    String imageUriHead = "drawable://2130903053";
    ImageView[] imageViews = {image1, image2, image3, image4};
    /**
     * Same order as list, so imageUrl[i] is drawn into list.get(i) for i from 0 to 12.
     */
    String[] imageUrl = {imageUri2, imageUri, imageUri4, imageUri3, imageUri6, imageUri5, imageUri8, imageUri7, imageUri11, imageUri10, imageUri9, imageUri13, imageUri12};
    /**
     * Index of the next image to reveal. Only the handler advances it.
     */
    int i = 0;


    /**
     * 登陆Model
     */
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ButterKnife.inject(this);
        userModel = MyApplication.getUserModel();
        // A user id of 0 means no saved account, so no request is made and login stays false.
        if (userModel.getUserId() != 0) {
            doLogin();
        }

        // The splash draws under the status bar, so setHeadHeight inflates no spacer.
        isShowAll = true;
        setHeadHeight();
        list = new ArrayList<>();

        list.add(image2);
        list.add(image1);
        list.add(image4);
        list.add(image3);
        list.add(image6);
        list.add(image5);
        list.add(image8);
        list.add(image7);
        list.add(image11);
        list.add(image10);
        list.add(image9);
        list.add(image13);
        list.add(image12);

        Animation animation = AnimationUtils.loadAnimation(FirstActivity.this, R.anim.alpha_anim_first);
        Animation animation2 = AnimationUtils.loadAnimation(FirstActivity.this, R.anim.alpha_anim_first);
        // Only the first animation has a listener. The reveal starts when the header animation
        // ends, and both animations load the same resource and start together.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageHead.startAnimation(animation);
        headDesc.startAnimation(animation2);


    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 navigates and message 0 reveals the next image.
            if (msg.what == 1) {
                // While the login request is open, the handler records that the splash ended and
                // waits. The callback resends message 1 once loginPending is cleared.
                if (loginPending) {
                    splashEnded = true;
                    return;
                }
                if (login) {
                    Intent intent = new Intent(FirstActivity.this, HomeActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(FirstActivity.this, LoginActivity.class);
                    startActivity(intent);

                }
                finish();
            } else if (msg.what == 0) {
                ImageLoader.getInstance().displayImage(imageUrl[i], list.get(i), DisplayImageOptionsUtil
                        .getFadeDisplayImageOptions());


                i++;
                // Trace: after drawing index 12, i becomes 13 and message 1 follows after 300 ms.
                // Navigation thus comes about 12 × 100 + 300 = 1500 ms after the header animation
                // ends.
                if (i <= 12) {
                    handler.sendEmptyMessageDelayed(0, 100);
                } else {
                    handler.sendEmptyMessageDelayed(1, 300);
                }


            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued reveal and navigation messages so no screen is started after this activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public void doLogin() {
        boolean isNetworkConnected = HttpUtil.isNetworkConnected(this);
        // Without a network no request is made and loginPending stays false, so the splash goes
        // straight to the login screen.
        if (!isNetworkConnected) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        JSONObject postJson = new JSONObject();
        postJson.put("accountNo", userModel.getAccountNo());
        postJson.put("password", userModel.getpassWord());
        postJson.put("devType", Integer.valueOf(2));
        String encryptStr = null;
        try {
            // The JSON body holds accountNo, password and devType 2. It is AES-encrypted through
            // AesUtil with Constants.BASEKEY and posted as the single form parameter "data".
            encryptStr = AesUtil.Encrypt(postJson.toJSONString(), Constants.BASEKEY).toString();
        } catch (Exception e) {
            //AES加密异常
            e.printStackTrace();
        }
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", encryptStr);
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.showToast(FirstActivity.this, getString(R.string.common_jsonnull_message));
                loginPending = false;
                // A failed request leaves login false. The message is sent here only if the reveal
                // already ended; otherwise the handler's own message 1 will find loginPending
                // false.
                if (splashEnded && !isFinishing()) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onResponse(String json) {
                JSONObject object = null;
                try {
                    // A body that fails to parse leaves object null, so the stored user is neither
                    // saved nor cleared and login stays false.
                    object = JSON.parseObject(StringUtil.convertString(json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // On success the "data" object is mapped to UserBean and stored through
                    // UserModel. Any other result clears the saved user.
                    if (StringUtil.isYes(object.getString("result"))) {
                        //成功
                        JSONObject userObject = object.getJSONObject("data");
                        UserBean bean = JSONObject.toJavaObject(userObject, UserBean.class);
                        userModel.saveUser(bean);
                        login = true;
                    } else {
                        //失败
                        userModel.clearUser();

                    }
                }
                loginPending = false;
                if (splashEnded && !isFinishing()) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // 调用登录接口
        loginPending = true;
        // Posted asynchronously. loginPending was set just before, so a reveal that ends before
        // the reply waits for it.
        OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/login.do", new OkHttpClientManager.Param[]{param}, callback);
    }

}
