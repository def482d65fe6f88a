/*
 * Runs the home screen. It shows the signed-in user's avatar, name, balance, sales total and fan
 * count, plus a grid and a side drawer that open other screens. onCreate binds views through
 * ButterKnife, starts a version check, reads the shared UserModel and fires the sales and fan
 * queries; pull-to-refresh repeats those and also reloads the profile. Each query posts an
 * AES-encrypted JSON body as form field data. Its callback parses the reply, checks the result
 * field and writes into the views and UserModel. All queries share one progress dialog, and an
 * avatar picked on another screen returns through onActivityResult and is then uploaded.
 */
package com.telnevex.yugou.suppershopping.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.home.TypeGridAdapter;
import com.telnevex.yugou.suppershopping.bean.UpdateBean;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.cusView.Line_Scroll_GridView;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.commison.CommisionManagerActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.ui.order.AllOrderActivity;
import com.telnevex.yugou.suppershopping.ui.person.InviteFriendActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyFansActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity;
import com.telnevex.yugou.suppershopping.ui.person.RecommendActivity;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.ui.person.SettingActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AllSeialActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ShoppingShareActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DelayedHandler;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 首页面
 */
public class HomeActivity extends AllBaseActivity {
    @InjectView(R.id.sumFans)
    TextView sumFans;
    @InjectView(R.id.sumSaleText)
    TextView sumSaleText;

    //侧边栏
    @InjectView(R.id.home_draw_layout)
    DrawerLayout drawerLayout;
    //分类
    @InjectView(R.id.gridView)
    Line_Scroll_GridView gridView;

    @InjectView(R.id.open_setting)
    ImageView open_setting;
    //头部
    @InjectView(R.id.home_header)
    RelativeLayout homeHeader;
    //滑动刷新
    @InjectView(R.id.home_refresh)
    SwipeRefreshLayout homeRefresh;
    @InjectView(R.id.headImage)
    CircleImageView headImage;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.home_user_icon)
    CircleImageView homeUserIcon;
    @InjectView(R.id.home_user_name)
    TextView homeUserName;

    /**
     * Supplies the tiles for gridView. It is created in onCreate once the views are bound.
     */
    TypeGridAdapter typeGridAdapter;
    /**
     * Avatar path handed back by the picker screen. It is kept in a field so updateUrlHeader's
     * callback can store it and reload both images after the server accepts it.
     */
    private String urlHeader;
    /**
     * Shared user model taken from MyApplication. Every query reads the user id from it and
     * initUser reads display values from it, so it must be set before either runs.
     */
    private UserModel userModel;
    /**
     * One progress dialog shared by all requests. Each callback dismisses it if it is showing, so
     * when several requests are in flight the first reply to arrive closes it.
     */
    private Dialog dialog;
    private UserBean userBean;
    /**
     * Last sales total received from SumTotalFee. It is also copied into userModel.
     */
    private int sumSale;
    /**
     * Last fan count received, shown in sumFans.
     */
    private int countFans;
    /**
     * Installed version code. chechUpdate sets it and its callback compares it with the server's
     * version; it stays 0 if the package lookup throws.
     */
    int versionCode;
    NormalDialog normalDialog = null;
    /**
     * Set to 1 only in chechUpdate's callback when the server reports a newer version, and never
     * set back to 0 in this class. The update dialog's button listener reads it.
     */
    private int forceUpdate = 0;

    /**
     * 更改头像
     */
    @OnClick(R.id.headImage)
    void checkHeader() {
        // The 777 passed here is the same value onActivityResult checks before it reads the chosen
        // avatar path.
        goActivity(SelectAvatarActivity.class, 0, 777);
    }

    @OnClick(R.id.home_user_icon)
    void gocheckHeader() {
        // Uses the same target and the same 777 as checkHeader, so the drawer icon and the header
        // image lead into one avatar flow.
        goActivity(SelectAvatarActivity.class, 0, 777);
    }

    /**
     * 打开或者关闭侧边栏设置
     */
    @OnClick(R.id.open_setting)
    void openOrColoseSetting() {
        // Only the start-side drawer is tested and opened. closeDrawers closes any drawer that is
        // open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * 我的店铺
     */
    @OnClick(R.id.home_store)
    void goMyPerson() {
        // Starts the store screen with a plain Intent and no request code, so nothing comes back
        // to onActivityResult.
        Intent intent = new Intent(this, MyPersonActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.open_zxing)
    void invite() {
        // invite and goZxing open the same screen from two different views.
        goActivity(InviteFriendActivity.class);
    }

    /**
     * 我的粉丝
     */
    @OnClick(R.id.myfans)
    void goFans() {
        goActivity(MyFansActivity.class);
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.my_zxing)
    void goZxing() {
        goActivity(InviteFriendActivity.class);
    }

    /**
     * 设置
     */
    @OnClick(R.id.home_setting)
    void goSetting() {
        goActivity(SettingActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.inject, because the injector looks the bound
        // ids up in this content view.
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        // The version check uses neither userModel nor dialog, so it can run before those two are
        // assigned on the next lines.
        chechUpdate();
        userModel = MyApplication.getUserModel();
        // The dialog must exist before initUser and the queries below, since every query calls
        // dialog.show.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        initUser();
        //下拉刷新用户信息、销售额和粉丝数
        homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A refresh reloads the profile, the sales total and the fan count. All three run
            // asynchronously and none of them stops the spinner.
            public void onRefresh() {
                queryById();
                querySaleSum();
                queryCountFans();
                // Message 1 reaches handler after 1000 ms and stops the spinner, whether or not
                // the three replies have arrived.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        isShowAll = true;
        //设置头部的高度
        setHeadHeight();

        //设置头部view的宽高
        LinearLayout.LayoutParams headerViewLayoutParams = (LinearLayout.LayoutParams) homeHeader.getLayoutParams();
        // The cast relies on homeHeader's parent being a LinearLayout, because a view's
        // LayoutParams type follows its parent.
        headerViewLayoutParams.width = WindowManagerUtil.getWith(getApplicationContext());
        // Header height is half the screen width. For example, a width of 1080 px gives a header
        // 540 px tall.
        headerViewLayoutParams.height = headerViewLayoutParams.width / 2;
        homeHeader.setLayoutParams(headerViewLayoutParams);

        // The first load fetches only the sales total and fan count. The profile is not fetched
        // here, so initUser shows what UserModel already holds.
        querySaleSum();
        queryCountFans();
        initUser();
        typeGridAdapter = new TypeGridAdapter(getApplicationContext());
        gridView.setAdapter(typeGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions 0 to 6 each lead to a screen, except 3, which only shows a toast that
                // the feature is in development. Any other position falls through with no action.
                switch (position) {
                    case 0:
                        // Position 0 builds its Intent by hand with the application context
                        // instead of calling goActivity.
                        intent.setClass(getApplicationContext(), ShoppingShareActivity.class);
                        startActivity(intent);
                        break;
                    //专栏商品
                    case 1:
                        goActivity(AllSeialActivity.class);
                        break;
                    //我的订单
                    case 2:
                        goActivity(AllOrderActivity.class);
                        break;
                    case 3:
                        DialogUtil.showToast(HomeActivity.this, "该功能正在开发中");
                        break;
                    //佣金管理
                    case 4:
                        goActivity(CommisionManagerActivity.class);
                        break;
                    case 5:
                        goActivity(CallCenterActivity.class);
                        break;
                    //推荐有奖
                    case 6:
                        goActivity(RecommendActivity.class);
                        break;
                }

            }
        });

    }

    /**
     * Copies display values from userModel into both the header and the drawer views. It is called
     * from onCreate and again after queryById saves fresh data.
     */
    public void initUser() {
        // With no model, only a toast asking for a pull-to-refresh is shown, and the views keep
        // their layout defaults.
        if (userModel == null) {
            DialogUtil.showToast(getApplicationContext(), "加载失败，请下拉刷新!");
        } else {
            //设置头像
            ImageLoader.getInstance().displayImage("http://img.shop.example/" + userModel.getUrlHeader(),
                    headImage, DisplayImageOptionsUtil.getDisplayImageOptions());
            // The drawer icon loads the same path as the header image, appended to the same image
            // host.
            ImageLoader.getInstance().displayImage("http://img.shop.example/" + userModel.getUrlHeader(),
                    homeUserIcon, DisplayImageOptionsUtil.getDisplayImageOptions());
            //设置姓名
            name.setText(userModel.getUserName() + "");
            // Appending the empty string turns the value into a String for setText.
            homeUserName.setText(userModel.getUserName() + "");
            //账户
            money.setText("可提现:\t" + userModel.getBlance() + "元");

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 777 is handled. A cancelled picker or any other
        // request code leaves the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == 777) {
            // The picker returns the new path in the url extra. It is stored in urlHeader before
            // the upload because the upload's callback reads it from there.
            urlHeader = data.getStringExtra("url");
            updateUrlHeader();
        }
    }

    /**
     * 修改头像
     */
    public void updateUrlHeader() {
        //判断网络连接
        if (!HttpUtil.isNetworkConnected(this)) {
            // Without a connection the upload is skipped. urlHeader holds the new path, but
            // userModel and the images keep the old one.
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        //显示加载dialog
        dialog.show();
        //封装请求参数
        JSONObject object = new JSONObject();
        // The body carries the user id under id and the new path under urlHeader. It is
        // AES-encrypted with Constants.BASEKEY and sent as form field data.
        object.put("id", Integer.valueOf(userModel.getUserId()));
        object.put("urlHeader", urlHeader);
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error, only a toast is shown and the dialog closed. The stored and
                // displayed avatar stay as they were.
                DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    // The raw reply goes through StringUtil.convertString before fastjson parses
                    // it. Any failure leaves obj null, which leads to the generic error toast
                    // below.
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //关闭等待框
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断返回
                if (obj != null) {
                    String result = obj.getString("result");
                    // The new path is saved into userModel and shown only when StringUtil.isYes
                    // accepts result. Otherwise the server's msg text is shown.
                    if (StringUtil.isYes(result)) {
                        JSONObject dataObject = obj.getJSONObject("data");
                        //保存头像地址
                        userModel.setUrlHeader(urlHeader);
                        //重新加载头像
                        ImageLoader.getInstance().displayImage("http://img.shop.example/" + urlHeader,
                                headImage, DisplayImageOptionsUtil.getDisplayImageOptions());
                        // Both the header image and the drawer icon reload so the two stay in
                        // step.
                        ImageLoader.getInstance().displayImage("http://img.shop.example/" + urlHeader,
                                homeUserIcon, DisplayImageOptionsUtil.getDisplayImageOptions());
                        DialogUtil.showToast(HomeActivity.this, "修改成功");
                    } else {
                        //错误提示信息填充到Toast
                        DialogUtil.showToast(HomeActivity.this, obj.getString("msg"));
                    }
                } else {
                    DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                }
            }
        };
        // postAsyn returns at once and the callback runs later, so nothing after this call can
        // assume the upload has finished.
        OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/updateHeader.do", new OkHttpClientManager.Param[]{param}, callback);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the decision is left to doFinish.
        doFinish();
    }

    private void doFinish() {
        // finish runs only when DelayedHandler's doAgain(3000) returns true. Otherwise a toast
        // asks the user to press back again.
        if (DelayedHandler.getInstance().doAgain(3000)) {
            finish();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Ignores msg.what and only stops the refresh spinner. The refresh listener posts message 1 to
     * it after a one-second delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            homeRefresh.setRefreshing(false);

        }
    };

    /**
     * 查询累计销售额
     */
    public void querySaleSum() {
        // Offline, no request is made and the dialog is not shown, so the sales text keeps its
        // previous value.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        //显示加载框
        dialog.show();
        JSONObject object = new JSONObject();
        // This endpoint takes the user id under topmenId. The other queries use id or topmen_id,
        // so the key cannot be copied between methods.
        object.put("topmenId", Integer.valueOf(userModel.getUserId()));
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //封装请求参数
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
        //回调信息
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    // Like the other callbacks, a parse failure leaves obj null, and the generic
                    // error toast follows after the dialog closes.
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //关闭等待框
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断返回
                if (obj != null) {
                    String result = obj.getString("result");
                    if (StringUtil.isYes(result)) {
                        JSONObject dataObject = obj.getJSONObject("data");
                        //保存数据模型
                        sumSale = dataObject.getIntValue("totalFee");
                        sumSaleText.setText(sumSale + "元");
                        userModel.setSumSale(sumSale);

                    } else {
                        //错误提示信息填充到Toast
                        DialogUtil.showToast(HomeActivity.this, obj.getString("msg"));
                    }
                } else {
                    DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                }
            }
        };
        // The reply arrives asynchronously. The dialog opened above is closed by whichever
        // shared-dialog callback runs first.
        OkHttpClientManager.postAsyn("http://api.shop.example/front/ordercomm/SumTotalFee.do", new OkHttpClientManager.Param[]{param}, callback);
    }


    /**
     * 查询粉丝数量
     */
    public void queryCountFans() {
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        //显示加载框
        dialog.show();
        JSONObject object = new JSONObject();
        // The fan query uses topmen_id, with an underscore, unlike the topmenId key in
        // querySaleSum.
        object.put("topmen_id", Integer.valueOf(userModel.getUserId()));
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //封装请求参数
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
        //回调信息
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //关闭等待框
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断返回
                if (obj != null) {
                    String result = obj.getString("result");
                    if (StringUtil.isYes(result)) {
                        // Here data is the count itself rather than an object. For example, data
                        // 12 shows 12 fans in sumFans.
                        countFans = obj.getInteger("data");
                        sumFans.setText("粉丝：" + countFans + "人");
                    } else {
                        //错误提示信息填充到Toast
                        DialogUtil.showToast(HomeActivity.this, obj.getString("msg"));
                    }
                } else {
                    DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                }
            }
        };
        // Posted asynchronously. sumFans changes only when a successful reply is parsed.
        OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/countfans.do", new OkHttpClientManager.Param[]{param}, callback);
    }


    /**
     * 根据用户获取用户信息
     */
    public void queryById() {
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        //显示加载框
        dialog.show();
        JSONObject object = new JSONObject();
        // The profile endpoint takes the user id under id, the same key updateUrlHeader uses.
        object.put("id", Integer.valueOf(userModel.getUserId()));
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //封装请求参数
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
        //回调信息
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //关闭等待框
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断返回
                if (obj != null) {
                    String result = obj.getString("result");
                    // On success, data is converted to a UserBean, saved through
                    // userModel.saveUser and redrawn by initUser. Any non-yes result sends the
                    // user to LoginActivity instead of showing msg.
                    if (StringUtil.isYes(result)) {
                        JSONObject dataObject = obj.getJSONObject("data");
                        //保存数据模型
                        userBean = JSONObject.toJavaObject(dataObject, UserBean.class);
                        //保存用户信息
                        userModel.saveUser(userBean);
                        //更新用户信息
                        initUser();

                    } else {
                        //跳转登陆
                        goActivity(LoginActivity.class, 1111);
                    }
                } else {
                    // A null parse result shows the generic toast. No login redirect happens on
                    // this path.
                    DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                }
            }
        };
        OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/phoneselect.do", new OkHttpClientManager.Param[]{param}, callback);
    }

    /**
     * 版本检测
     */
    public void chechUpdate() {
        // Offline, this method only warns, and the version request below is still built and
        // posted.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        }
        // Reset before the lookup, so versionCode is 0 whenever getPackageInfo throws; the empty
        // catch discards the exception.
        versionCode = 0;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
            String versionName = info.versionName;
        } catch (Exception e) {
        }
        //封装请求参数
        JSONObject object = new JSONObject();
        // The body carries only the installed versionCode. It is encrypted with the same key as
        // the other requests.
        object.put("versionCode", versionCode);
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toString(), Constants.BASEKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
        //请求回调信息
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error this shows a toast only. No update check runs and forceUpdate
                // stays 0.
                DialogUtil.showToast(HomeActivity.this, getString(R.string.common_jsonnull_message));
                return;
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure and a non-yes result both show the initialization-failed toast
                // and skip the update check entirely.
                if (obj != null && StringUtil.isYes(obj.getString("result"))) {
                    JSONObject dataObject = obj.getJSONObject("data");
                    UpdateBean updateBean = JSON.toJavaObject(dataObject, UpdateBean.class);
                    //服务端版本较新时强制更新
                    if (updateBean.getVersion() > versionCode) {
                        forceUpdate = 1;
                    }
                    //友盟更新
                    com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
                    com.umeng.update.UmengUpdateAgent.update(HomeActivity.this);
                    // With auto-popup turned off, the update dialog appears only through
                    // showUpdateDialog in the status listener below.
                    UmengUpdateAgent.setUpdateAutoPopup(false);
                    UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                        @Override
                        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                            // Statuses 1 to 3 only show a toast or do nothing, and any other
                            // status is ignored. Only status 0 opens the dialog.
                            switch (updateStatus) {
                                case 0: // has update

                                    UmengUpdateAgent.showUpdateDialog(HomeActivity.this, updateInfo);
                                    break;
                                case 1: // has no update

                                    break;
                                case 2: // none wifi

                                    Toast.makeText(HomeActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                                    break;
                                case 3: // time out

                                    Toast.makeText(HomeActivity.this, "超时", Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        }
                    });
                    // For dialog button codes 5 and 6, the activity finishes only when forceUpdate
                    // is 1. Other codes, or forceUpdate 0, leave the activity open.
                    UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
                                                           @Override
                                                           public void onClick(int i) {
                                                               switch (i) {
                                                                   case 5:
                                                                       if (forceUpdate == 1) {
                                                                           finish();
                                                                       }
                                                                       break;
                                                                   case 6:
                                                                       if (forceUpdate == 1) {
                                                                           finish();
                                                                       }
                                                                       break;
                                                               }
                                                           }
                                                       }
                    );
                    // This update call comes after both listeners are registered, so its outcome
                    // reaches the status and button handlers.
                    UmengUpdateAgent.update(HomeActivity.this);
                } else {
                    DialogUtil.showToast(HomeActivity.this, "初始化数据失败！");
                }
            }
        };
        // The version check runs asynchronously from onCreate. The Umeng setup above happens only
        // inside its successful callback.
        OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/topmenupdating.do", new OkHttpClientManager.Param[]{param}, callback);
    }
}
