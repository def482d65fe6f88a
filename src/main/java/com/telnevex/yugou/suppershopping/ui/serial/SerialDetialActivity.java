/*
 * Shows one serial's detail screen: a ListView whose header holds a square cover image and a
 * horizontal RecyclerView of products, with the serial's content items listed below. onCreate
 * injects the views, then init builds the header and both adapters and calls querySerial.
 * querySerial posts the encrypted serial id and, on success, stores the parsed MySerialBean and
 * fills the views through initData. Both lists start empty in init and are filled only after the
 * response arrives, so the item clicks, product clicks and sharing all depend on that query having
 * finished.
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
import com.telnevex.yugou.suppershopping.bean.seiral.GoodBean;
import com.telnevex.yugou.suppershopping.bean.seiral.MySerialBean;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialContentBean;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialProductBean;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.model.UserModel;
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

/**
 * Serves as the share window's back listener and as the product adapter's click listener, so both
 * callbacks land in this activity.
 */
public class SerialDetialActivity extends AllBaseActivity implements SharWXPopWindow.backListner, Product_NewDetailAdapter.OnProductClickListener {
    @InjectView(R.id.list)
    ListView list;
    /**
     * The cover image sits inside the inflated header, not the activity layout, so it is looked up
     * by hand rather than injected.
     */
    private ImageView imageView1;
    @InjectView(R.id.goSpeak)
    TextView goSpeak;
    private SerialDetialAdapter serialDetialAdapter;
    /**
     * The same list object is handed to the product adapter in init and is added to later in
     * initData.
     */
    private List<SerialProductBean> listProductBean;
    /**
     * Replaced by the server's content list in initData, and read by the item click listener to
     * map list positions to items.
     */
    private List<SerialContentBean> listPicture;
    private MySerialBean mySerialBean;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private Product_NewDetailAdapter product_newDetailAdapter;
    private Dialog dialog;
    private UserModel userModel;
    /**
     * Taken from the launching intent's "id" extra, or 0 when that extra is absent. It is sent in
     * the query and passed on to the all-products screen.
     */
    private int serialId;
    @InjectView(R.id.viewHead)
    View viewHead;
    @InjectView(R.id.imageView_back)
    ImageView imageViewBack;
    @InjectView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @InjectView(R.id.textView_title)
    TextView textViewTitle;
    @InjectView(R.id.imageView_setting)
    ImageView imageViewSetting;
    @InjectView(R.id.setting_text)
    TextView settingText;
    @InjectView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @InjectView(R.id.headCenter)
    LinearLayout headCenter;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_detial);
        ButterKnife.inject(this);
        // The empty default keeps the share button visible unless the caller supplied a "from"
        // value.
        from = getIntent().getExtras().getString("from", "");
        if (!StringUtil.isEmpty(from)) {
            goSpeak.setVisibility(View.GONE);
        }
        userModel = MyApplication.getUserModel();
        isShowAll = true;
        setHeadHeight();
        init();
    }

    public void init() {
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        View headView = LayoutInflater.from(this).inflate(R.layout.detail_head_new, null);
        imageView1 = (ImageView) headView.findViewById(R.id.imageView1);
        // Width and height are both set to the same value from WindowManagerUtil.getWith, so the
        // cover is always square.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageView1.getLayoutParams();
        relativeParams.width = WindowManagerUtil.getWith(this);
        relativeParams.height = WindowManagerUtil.getWith(this);
        imageView1.setLayoutParams(relativeParams);
        mRecyclerView = (RecyclerView) headView.findViewById(R.id.product_list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The header is added as non-selectable, so content items start at list position 1 and the
        // header itself produces no item clicks.
        list.addHeaderView(headView, null, false);
        listProductBean = new ArrayList<>();
        product_newDetailAdapter = new Product_NewDetailAdapter(this, listProductBean);
        mRecyclerView.setAdapter(product_newDetailAdapter);
        product_newDetailAdapter.setOnProductClickListener(this);
        listPicture = new ArrayList<SerialContentBean>();
        serialDetialAdapter = new SerialDetialAdapter(this, listPicture);
        list.setAdapter(serialDetialAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted by one because of the header view
                if (listPicture.get(position - 1).getProductId() != 0) {
                    // A productId of 0 marks an item with no linked product. For example, a click
                    // at position 3 reads listPicture index 2.
                    Intent intent = new Intent(SerialDetialActivity.this, ProductDetialActivity.class);
                    intent.putExtra("productId", listPicture.get(position - 1).getProductId());
                    startActivity(intent);
                }
            }
        });
        // querySerial runs last in init, after the header and both adapters are in place, because
        // its response fills them.
        serialId = getIntent().getIntExtra("id", 0);
        querySerial();
    }

    public void querySerial() {
        // Without a network, only a toast is shown: the progress dialog stays closed and no
        // request is sent.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, this.getString(R.string.common_internet_message));
        } else {
            dialog.show();
            // The body is the JSON {"id": serialId}, encrypted through AesUtil.Encrypt with
            // Constants.BASEKEY and sent as the single form field "data".
            JSONObject object = new JSONObject();
            object.put("id", serialId);
            String postStr = null;
            try {
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request shows the generic error toast and closes the progress
                    // dialog if it is still open.
                    DialogUtil.showToast(SerialDetialActivity.this, SerialDetialActivity.this.getString(R.string.common_jsonnull_message));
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
                    // The dialog is closed before obj is checked, so it also closes when parsing
                    // failed and obj stayed null.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        // Only a result accepted by StringUtil.isYes leads to reading "data".
                        // Otherwise the server's "msg" text is shown.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            mySerialBean = JSON.toJavaObject(dataObject, MySerialBean.class);
                            initData();
                        } else {
                            DialogUtil.showToast(SerialDetialActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(SerialDetialActivity.this, SerialDetialActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/showserial.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    public void initData() {
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + mySerialBean.getCoverImgPath(), imageView1, DisplayImageOptionsUtil.getDisplayImageOptions());
        // The field is switched to the server's list so that the item click listener indexes the
        // same items the adapter shows.
        listPicture = mySerialBean.getContentlist();
        serialDetialAdapter.setData(listPicture);
        textViewTitle.setText(mySerialBean.getTitle() + "");
        int i = 0;
        // add(i, ...), with i counting from 0, places the goods in order ahead of any entries
        // already in the list. For example, existing [X] with goods [A, B] gives [A, B, X].
        for (GoodBean gg : mySerialBean.getGoodslist()) {
            listProductBean.add(i, gg.getProduct());
            i++;
        }
        product_newDetailAdapter.setData(listProductBean);
    }

    @OnClick(R.id.linearLayout1)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.goSpeak)
    void shar() {
        // Returns quietly until querySerial has stored a serial, because every share field comes
        // from it.
        if (mySerialBean == null) {
            return;
        }
        SharWXPopWindow popWindow = new SharWXPopWindow(this);
        popWindow.setIsShowTitle(true);
        // The share link carries the serial id and the current user's id from userModel.
        popWindow.setUrl("http://h5.shop.example/share/weserial_daren.htm?serialid=" + mySerialBean.getId() + "&talentid=" + userModel.getUserId());
        popWindow.setSharContent(mySerialBean.getTitle());
        popWindow.setImageUrl("http://img.shop.example/" + mySerialBean.getCoverImgPath() + "-p250");
        popWindow.setSharTitle("" + mySerialBean.getTitle());
        popWindow.setOnItemClickListener(this);
        // The share window is shown as a drop-down anchored to the window's decor view.
        popWindow.showAsDropDown(this.getWindow().getDecorView());
    }

    @Override
    public void hide() {

    }

    @Override
    public void productClick(int position) {
        Intent intent = new Intent(this, ProductDetialActivity.class);
        if (position == listProductBean.size()) {
            intent.putExtra("topmenserialid", serialId);
            // setClass replaces the ProductDetialActivity target chosen when the intent was built.
            intent.setClass(this, AllProductActivity.class);
            startActivity(intent);
        } else {
            // The product's own id is sent, not its position, so the detail screen does not depend
            // on list order.
            intent.putExtra("productId", listProductBean.get(position).getId());
            startActivity(intent);
        }
    }
}
