/*
 * Lists orders for the user id in MyApplication's user model, in a pull-to-refresh list. initData
 * builds a JSON request with that id and a page number, passes it through AesUtil.Encrypt with
 * Constants.BASEKEY, and posts the result as the data parameter. The reply goes through
 * StringUtil.convertString and is parsed as JSON. On a yes result, a refresh replaces the rows and
 * sets page to 1, while a load-more appends rows and advances page. orderList is shared with the
 * adapter, so it is edited in place and followed by a notify.
 */
package com.telnevex.yugou.suppershopping.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.order.OrderAdapter;
import com.telnevex.yugou.suppershopping.bean.order.OrderBean;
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
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理：当前达人的订单，每页10条，下拉刷新、上拉加载
 */
public class AllOrderActivity extends AllBaseActivity {
    private PtrClassicFrameLayout rotateHeaderListViewFrame;
    /**
     * Shared by reference with orderAdapter. Assigning a new list to this field instead of editing
     * it would leave the adapter showing the old one.
     */
    private List<OrderBean> orderList;
    private OrderAdapter orderAdapter;
    /**
     * The last page loaded, 0 until the first successful reply.
     */
    private int page;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("订单管理");
        orderList = new ArrayList<OrderBean>();
        orderAdapter = new OrderAdapter(this, orderList);
        ((ListView) findViewById(R.id.orderList)).setAdapter(orderAdapter);
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        rotateHeaderListViewFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        // PtrDefaultHandler2 reports both gestures: pulling down refreshes from page 1, and
        // pulling up asks for the next page.
        rotateHeaderListViewFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                initData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData(true);
            }
        });
        // The first load runs as a refresh, so page starts at 1.
        initData(true);
    }

    public void initData(final boolean refresh) {
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            // The pull header is told the load finished even though no request goes out, so it
            // leaves its loading state.
            rotateHeaderListViewFrame.refreshComplete();
            return;
        }
        JSONObject object = new JSONObject();
        object.put("topmen_id", MyApplication.getUserModel().getUserId());
        // Load-more asks for page + 1, but page itself moves only on success, so after a failure
        // the same page is requested again. With page at 2, the request is for 3, and page becomes
        // 3 only once those rows arrive.
        object.put("page", refresh ? 1 : page + 1);
        object.put("pageSize", 10);
        String postStr = null;
        try {
            postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown before the post; each of the two callbacks dismisses it.
        dialog.show();
        OkHttpClientManager.postAsyn(Constants.QUERYORDER, new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("data", postStr)},
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        rotateHeaderListViewFrame.refreshComplete();
                        DialogUtil.showToast(AllOrderActivity.this, getString(R.string.common_jsonnull_message));
                    }

                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        rotateHeaderListViewFrame.refreshComplete();
                        JSONObject obj = null;
                        try {
                            // A reply that fails to convert or parse leaves obj null and falls to
                            // the generic error toast below.
                            obj = JSON.parseObject(StringUtil.convertString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (obj == null) {
                            DialogUtil.showToast(AllOrderActivity.this, getString(R.string.common_jsonnull_message));
                        } else if (StringUtil.isYes(obj.getString("result"))) {
                            if (refresh) {
                                // Old rows are dropped only after a successful reply, so a failed
                                // refresh leaves them on screen.
                                orderList.clear();
                                page = 1;
                            } else {
                                page++;
                            }
                            // The rows arrive under data.rows as JSON array text and are mapped
                            // into OrderBean by matching keys.
                            orderList.addAll(JSONArray.parseArray(obj.getJSONObject("data").getString("rows"), OrderBean.class));
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            // When result is not yes, the server's own msg is shown.
                            DialogUtil.showToast(AllOrderActivity.this, obj.getString("msg"));
                        }
                    }
                });
    }
}
