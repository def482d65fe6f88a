/*
 * Shows a paged grid of products loaded from the server ten at a time. Results are filtered by the
 * serialid, topmenserialid or searchKeyWords Intent extras, plus an optional price order and price
 * range picked in a popup. init is the single loading path: onCreate, pull-to-refresh, load-more
 * and every popup action call it, with true to restart at page 1 and false to append the next
 * page. Each request is AES-encrypted JSON posted asynchronously, and the callback appends rows to
 * the shared list and refreshes the adapter. The activity also listens on EventBus and closes once
 * a product has been added.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.shopShare.ShareProductGridAdapter;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllProductActivity extends AllBaseActivity {
    private GridView mScrollView;

    private ShareProductGridAdapter shareProductGridAdapter;
    /**
     * Page last requested; init raises it before a load-more request and onError steps it back.
     */
    private int page = 1;

    /**
     * The same list object the adapter holds, so it is only cleared and appended to, never
     * replaced.
     */
    private List<ProductBean> list;

    /**
     * The extras default to -1, which init reads as absent.
     */
    private int serialid;

    private int topmenserialid;

    @InjectView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;

    /**
     * sort and order stay null until a popup sort button sets them, and are then sent with every
     * later request.
     */
    private String sort;//lowestprice
    private String order;//desc  asc
    private String searchKeyWords;//搜索关键词
    /**
     * 0 means no bound: init leaves the key out, and an empty edit box sets 0.
     */
    private int minprice;
    private int maxPrice;
    private Dialog dialog;

    private PopupWindow pricePopWindow;
    private TextView priceDesc;//降序
    private TextView priceAsc;//升序
    private TextView chechOk;
    private String brandId;//品牌ID
    EditText mimPriceEdit;
    EditText maxPriceEdit;

    /**
     * Builds the popup on the first click only; later clicks reuse it and its listeners, keeping
     * any typed price values.
     */
    @OnClick(R.id.fab)
    void priceFab() {
        View contentView = View
                .inflate(this, R.layout.price_sort_popwindow, null);
        if (pricePopWindow == null) {
            pricePopWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            pricePopWindow.setOutsideTouchable(true);
            pricePopWindow.setBackgroundDrawable(new ColorDrawable(0));
            pricePopWindow.setFocusable(true);
            pricePopWindow.setAnimationStyle(R.style.PopupAnimation);
            priceDesc = (TextView) contentView.findViewById(R.id.priceDesc);
            priceAsc = (TextView) contentView.findViewById(R.id.priceAsc);
            mimPriceEdit = (EditText) contentView.findViewById(R.id.minPrice);
            maxPriceEdit = (EditText) contentView.findViewById(R.id.maxPrce);
            chechOk = (TextView) contentView.findViewById(R.id.chechOk);
            priceDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a sort reloads from page 1 with the list cleared, so rows in
                    // different orders are not mixed.
                    sort = "lowestprice";
                    order = "desc";
                    init(true);
                    pricePopWindow.dismiss();
                }
            });
            priceAsc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sort = "lowestprice";
                    order = "asc";
                    init(true);
                    pricePopWindow.dismiss();
                }
            });


            chechOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A non-numeric entry throws and is caught; a field assigned before the
                        // throw keeps its new value. For min "50" and max "abc", minprice becomes
                        // 50 and maxPrice keeps its previous value.
                        minprice = mimPriceEdit.length() == 0 ? 0 : Integer.parseInt(mimPriceEdit.getText()
                                .toString());
                        maxPrice = maxPriceEdit.length() == 0 ? 0 : Integer.parseInt(maxPriceEdit.getText()
                                .toString());
                    } catch (Exception e) {

                    }
                    // Runs even when parsing failed, reloading page 1 with whatever bounds are now
                    // set.
                    init(true);
                    pricePopWindow.dismiss();
                }
            });


        }
        // Shown under leftLinerLayout, inherited from AllBaseActivity, offset one pixel down.
        pricePopWindow.showAsDropDown(leftLinerLayout, 0, 1);
        pricePopWindow.update();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product);
        // Must come before setPtrHandler below, which uses the injected rotateHeaderListViewFrame.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        setHeadHeight();

        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("商品列表");
        mScrollView = (GridView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        list = new ArrayList<>();
        serialid = getIntent().getIntExtra("serialid", -1);
        topmenserialid = getIntent().getIntExtra("topmenserialid", -1);
        searchKeyWords = getIntent().getStringExtra("searchKeyWords");
        shareProductGridAdapter = new ShareProductGridAdapter(this, list);
        mScrollView.setAdapter(shareProductGridAdapter);
        mScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllProductActivity.this, ProductDetialActivity.class);
                // position indexes list directly because the adapter was built on that same list.
                intent.putExtra("productId", list.get(position).getId());
                startActivityForResult(intent, 99);
            }
        });
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        rotateHeaderListViewFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                init(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                init(true);
            }
        });
        rotateHeaderListViewFrame.setLastUpdateTimeRelateObject(this);
        init(true);

    }


    public void init(boolean refresh) {
        // With no network only the refresh indicator is stopped; page and list stay as they were.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            rotateHeaderListViewFrame.refreshComplete();
        } else {
            // Example: a refresh sets page to 1, and two load-more pulls then send pages 2 and 3.
            if (refresh) {
                page = 1;
                list.clear();
            } else {
                page++;
            }
            dialog.show();
            JSONObject object = new JSONObject();

            // Only one filter is sent, checked in this order: serialid, then topmenserialid, then
            // searchKeyWords, which is URL-encoded as UTF-8 before it goes into the JSON.
            if (serialid != -1) {
                object.put("serialid", serialid);
            } else if (topmenserialid != -1) {
                object.put("topmenserialid", topmenserialid);
            } else if (!StringUtil.isEmpty(searchKeyWords)) {
                try {
                    object.put("searchKeyWords", URLEncoder.encode(searchKeyWords, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Fixed fields sent with every request; pageSize 10 sets how many rows each page adds.
            object.put("ascription", 1);
            object.put("isapp", 0);
            object.put("page", page);
            object.put("pageSize", 10);


            if (!StringUtil.isEmpty(order)) {
                object.put("order", order);
            }
            if (!StringUtil.isEmpty(sort)) {
                object.put("sort", sort);
            }
            // A zero bound is omitted, so the server gets no price limit on that side.
            if (maxPrice != 0) {
                object.put("maxPrice", maxPrice);
            }
            if (minprice != 0) {
                object.put("minPrice", minprice);
            }


            String postStr = null;
            try {
                // The whole JSON is encrypted with AesUtil under Constants.BASEKEY and sent as the
                // single form field "data".
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Undoes this load-more's increment so the next pull asks for the same page;
                    // for example, a failed page 3 drops back to 2.
                    if (!refresh) {
                        page--;
                    }
                    DialogUtil.showToast(AllProductActivity.this, AllProductActivity.this.getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    rotateHeaderListViewFrame.refreshComplete();
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        // The body passes through StringUtil.convertString before parsing; a parse
                        // failure leaves obj null and leads to the generic message below.
                        obj = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog and the refresh indicator stop before the body is checked, so
                    // they end whether or not rows arrive.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    rotateHeaderListViewFrame.refreshComplete();
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            String dataStr = obj.getString("data");

                            // Product rows are read from the rows array inside the data object.
                            dataStr = obj.getJSONObject("data").getString("rows");
                            List<ProductBean> newlist = JSONArray.parseArray(dataStr, ProductBean.class);
                            // Appends rather than replaces, because a refresh has already emptied
                            // the list in init.
                            list.addAll(newlist);
                            shareProductGridAdapter.notifyDataSetChanged();
                        } else {
                            DialogUtil.showToast(AllProductActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(AllProductActivity.this, AllProductActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/showproduct.do",
                    new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /**
     * 添加商品成功后关闭页面
     */
    @Subscribe
    public void onEventMainThread(AddProductEvent event) {
        // Only a non-zero id closes the page; an event carrying 0 is ignored.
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
