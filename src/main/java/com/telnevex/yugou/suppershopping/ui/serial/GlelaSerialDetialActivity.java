/*
 * Shows one issue's detail page. onCreate binds views, subscribes to EventBus and reads the
 * current user. init then puts a header holding a banner image and a horizontal product strip on
 * top of a ListView of content entries, and asks the server for the issue whose id came in the
 * intent. A successful reply fills serialBean, and initData pushes its title, banner and two lists
 * into the views; the share button, the list rows and the product strip all read that loaded
 * state. Tapping a row or product opens its detail page, and an AddProductEvent carrying a product
 * id closes the screen.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.Product_NewDetailAdapter;
import com.telnevex.yugou.suppershopping.adpter.serial.SerialDetialAdapter;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialBean;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialContentBean;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialProductBean;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 期刊详情
 */
public class GlelaSerialDetialActivity extends AllBaseActivity implements SharWXPopWindow.backListner, Product_NewDetailAdapter.OnProductClickListener {
    /**
     * 分享btn
     */
    @InjectView(R.id.goSpeak)
    TextView goSpeak;
    /**
     * 返回按钮imageView_back
     */
    @InjectView(R.id.imageView_back)
    ImageView imageViewBack;
    /**
     * 返回linearLayout
     */
    @InjectView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * 标题文字textView_title
     */
    @InjectView(R.id.textView_title)
    TextView textViewTitle;
    /**
     * imageView_setting
     */
    @InjectView(R.id.imageView_setting)
    ImageView imageViewSetting;
    /**
     * setting_text
     */
    @InjectView(R.id.setting_text)
    TextView settingText;
    /**
     * linearLayout2
     */
    @InjectView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    /**
     * headCenter
     */
    @InjectView(R.id.headCenter)
    LinearLayout headCenter;
    /**
     * imageView1
     */
    private ImageView imageView1;
    /**
     * listView
     */
    @InjectView(R.id.list)
    ListView list;
    /**
     * Dialog
     */
    private Dialog dialog;

    /**
     * userModel
     */
    private UserModel userModel;
    /**
     * viewHead
     */
    @InjectView(R.id.viewHead)
    View viewHead;

    /**
     * 期刊id
     */
    private int serialId;
    /**
     * listPicture
     */
    private List<SerialContentBean> listPicture;
    /**
     * listProductBean
     */
    private List<SerialProductBean> listProductBean;
    /**
     * SerialDetialAdapter
     */
    private SerialDetialAdapter serialDetialAdapter;
    /**
     * serialBean
     */
    private SerialBean serialBean;
    /**
     * mRecyclerView
     */
    private RecyclerView mRecyclerView;
    /**
     * layoutManager
     */
    private LinearLayoutManager layoutManager;
    /**
     * product_newDetailAdapter
     */
    private Product_NewDetailAdapter product_newDetailAdapter;

    /**
     * 点击分享btn
     */
    @OnClick(R.id.goSpeak)
    void shar() {
        // 数据尚未加载时无法分享
        if (serialBean == null) {
            return;
        }
        // A new popup is built on each tap with the loaded issue's title, its small share image
        // and a share link whose query carries the issue id and the current user's id.
        SharWXPopWindow popWindow = new SharWXPopWindow(this);
        popWindow.setIsShowTitle(true);
        popWindow.setUrl("http://h5.shop.example/share/weserial.htm?serialid=" + serialBean.getId() + "&talentid=" + userModel.getUserId());
        popWindow.setSharContent(serialBean.getTitle());
        popWindow.setImageUrl("http://img.shop.example/" + serialBean.getWxSmallImgPath());
        popWindow.setSharTitle("" + serialBean.getTitle());
        // This activity receives the popup's backListner callback through hide.
        popWindow.setOnItemClickListener(this);
        popWindow.showAsDropDown(getWindow().getDecorView());
    }

    /**
     * 返回上一个界面
     */
    @OnClick(R.id.linearLayout1)
    void onFinish() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_detial);
        ButterKnife.inject(this);
        // Registration here pairs with unregistering in onDestroy; without it onEventMainThread
        // would get no events, and without the unregister the bus would keep holding the finished
        // activity.
        EventBus.getDefault().register(this);
        isShowAll = true;
        userModel = MyApplication.getUserModel();
        setHeadHeight();
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // The progress dialog is created before querySerial, which shows it while the request
        // runs.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        View headView = LayoutInflater.from(this).inflate(R.layout.detail_head_new, null);
        imageView1 = (ImageView) headView.findViewById(R.id.imageView1);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageView1.getLayoutParams();
        relativeParams.width = WindowManagerUtil.getWith(this);
        // The banner is as wide as the screen and 5/9 as tall, using integer division: a
        // 1080-pixel width gives 1080 * 5 / 9 = 600.
        relativeParams.height = WindowManagerUtil.getWith(this) * 5 / 9;
        imageView1.setLayoutParams(relativeParams);

        mRecyclerView = (RecyclerView) headView.findViewById(R.id.product_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The header takes list position 0 and is added as not selectable, before setAdapter as
        // older platform versions require, so rows reach the click listener starting at position
        // 1.
        list.addHeaderView(headView, null, false);
        listProductBean = new ArrayList<SerialProductBean>();
        // Both adapters start on empty lists so the views can be bound now; initData hands them
        // the server lists once the reply arrives.
        product_newDetailAdapter = new Product_NewDetailAdapter(this, listProductBean);
        mRecyclerView.setAdapter(product_newDetailAdapter);
        product_newDetailAdapter.setOnProductClickListener(this);
        listPicture = new ArrayList<>();
        serialDetialAdapter = new SerialDetialAdapter(this, listPicture);
        list.setAdapter(serialDetialAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by the header: tapping the first content row gives
                // position 1 and reads listPicture.get(0). The listener reads the listPicture
                // field at click time, so it sees the list initData stored; a productId of 0 means
                // the row links to nothing and the tap is ignored.
                if(listPicture.get(position-1).getProductId()!=0){
                    Intent intent = new Intent(GlelaSerialDetialActivity.this,ProductDetialActivity.class);
                    intent.putExtra("productId",listPicture.get(position-1).getProductId());
                    startActivity(intent);
                }
            }
        });
        // A missing id extra gives 0; the same serialId is the request id and is later handed to
        // AllProductActivity.
        serialId = getIntent().getIntExtra("id", 0);
        querySerial();
    }

    /**
     * 请求数据
     */
    public void querySerial() {
        // Offline, only a toast is shown: no dialog, no request, and serialBean stays null.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject object = new JSONObject();
            object.put("id", serialId);
            String postStr = null;
            try {
                // The body is the JSON {"id": serialId} encrypted with AesUtil under
                // Constants.BASEKEY and sent as the form field data.
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> rt = new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(GlelaSerialDetialActivity.this, getString(R.string.common_jsonnull_message));
                    // The dialog is dismissed only if still showing, so a dialog already closed
                    // elsewhere is left alone.
                    if (dialog.isShowing()) dialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // The raw response goes through StringUtil.convertString before parsing; a
                        // parse failure leaves obj null and falls to the generic error toast
                        // below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissing before the branches closes the dialog on every response outcome.
                    if (dialog.isShowing()) dialog.dismiss();
                    if (obj != null) {
                        // Success is decided by StringUtil.isYes on the result field; only then is
                        // data mapped to SerialBean, which is what enables sharing. Otherwise the
                        // server's msg text is shown.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            serialBean = JSON.toJavaObject(dataObject, SerialBean.class);
                            initData();
                        } else {
                            DialogUtil.showToast(GlelaSerialDetialActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(GlelaSerialDetialActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/serial/Info/get.do", new OkHttpClientManager.Param[]{param}, rt);
        }
    }


    @Override
    public void hide() {

    }

    /**
     * 设置数据
     */
    public void initData() {
        // String concatenation shows a null title as the text null rather than throwing.
        textViewTitle.setText(""+serialBean.getTitle());
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + serialBean.getWxBigImgPath(), imageView1, DisplayImageOptionsUtil.getDisplayImageOptions());
        // The fields are replaced by the server's lists, not filled in place, so the click
        // handlers index the same lists the adapters now display.
        listPicture = serialBean.getSerialContentList();
        serialDetialAdapter.setData(listPicture);
        listProductBean = serialBean.getSerialProductList();
        product_newDetailAdapter.setData(listProductBean);
    }

    @Override
    public void productClick(int position) {
        Intent intent = new Intent(this, ProductDetialActivity.class);
        // The strip has one slot past the last product: with three products, positions 0 to 2 open
        // that product's detail and position 3 retargets the same intent to AllProductActivity
        // with the issue id.
        if (position == listProductBean.size()) {
            intent.putExtra("serialid", serialId);
            intent.setClass(this, AllProductActivity.class);
            startActivity(intent);
        } else {
            intent.putExtra("productId", listProductBean.get(position).getProductId());
            startActivity(intent);
        }
    }

    /**
     * 添加商品后关闭页面
     * @param event AddProductEvent
     */
    @Subscribe
    public void onEventMainThread(AddProductEvent event) {
        // The bare @Subscribe uses EventBus's default delivery on the posting thread; an event
        // whose product id is 0 leaves the page open.
        if (event.getAddProductId() != 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
