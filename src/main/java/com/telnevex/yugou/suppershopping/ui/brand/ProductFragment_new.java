/*
 * Shows a grid of one brand's products and opens a product's detail screen when a cell is tapped.
 * onCreateView inflates the layout, reads the "brandId" argument, binds a ShareProductGridAdapter
 * to the list field and installs the click handler. It then creates the progress dialog and only
 * after that calls init, which needs both the dialog and brandId. init posts an encrypted query
 * for that brand; on success it appends the returned rows to the list the adapter reads and
 * refreshes the grid.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link ProductFragment_new#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductFragment_new extends Fragment {
    private GridView mGridView;
    /**
     * The adapter holds this same list and the click handler reads from it, so a grid position is
     * also a position in this list.
     */
    private List<ProductBean> list;
    private Dialog dialog;
    private PopupWindow popupWindowDistance;
    ShareProductGridAdapter shareProductGridAdapter;
    private int brandId;

    public ProductFragment_new() {
        // Required empty public constructor
    }

    public static ProductFragment_new newInstance(String param2) {
        ProductFragment_new fragment = new ProductFragment_new();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_fragment_new, container, false);
        mGridView = (GridView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);

        list = new ArrayList<ProductBean>();
        // Defaults to -1 when no "brandId" argument is set; init sends the value unchanged.
        brandId = getArguments().getInt("brandId", -1);
        shareProductGridAdapter = new ShareProductGridAdapter(getContext(), list);
        mGridView.setAdapter(shareProductGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetialActivity.class);
                intent.putExtra("productId", list.get(position).getId());
                // The tapped row's id goes out as the "productId" extra, and the activity is
                // started with request code 99.
                startActivityForResult(intent, 99);
            }
        });
        dialog = ProgressDialog.getProgressDialogInstance(getContext(), false);
        init();
        return view;
    }

    /**
     * With no network only a toast is shown. Otherwise it shows the dialog, builds a JSON body
     * with ascription 1, isapp 0, the brandId, page 1 and pageSize 2000, encrypts it with AesUtil
     * and Constants.BASEKEY, and posts it as the form field "data". One request therefore asks for
     * up to 2000 products in a single page.
     */
    public void init() {

        if (!HttpUtil.isNetworkConnected(getContext())) {
            DialogUtil.showToast(getContext(), getString(R.string.common_internet_message));
        } else {
            dialog.show();

            JSONObject object = new JSONObject();
            object.put("ascription", 1);
            object.put("isapp", 0);
            object.put("brandId", brandId);
            object.put("page", 1);
            object.put("pageSize", 2000);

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
                    // Returning here also skips getString and getContext, which are not usable
                    // once the fragment has no view.
                    if (getView() == null) return; // left before the answer came
                    DialogUtil.showToast(getContext(), getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String result) {
                    if (getView() == null) return; // left before the answer came
                    JSONObject obj = null;
                    try {
                        // A parse failure leaves obj null, which leads to the generic error toast
                        // below.
                        obj = JSON.parseObject(StringUtil.convertString(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        // On a yes result, the JSON array under data.rows is parsed into
                        // ProductBean objects.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            obj.getString("data");
                            JSONObject object = obj.getJSONObject("data");
                            String dataStr = object.getString("rows");
                            List<ProductBean> newlist = JSONArray.parseArray(dataStr, ProductBean.class);
                            // New rows are appended to the existing ones; notifyDataSetChanged
                            // makes the grid redraw from the shared list.
                            list.addAll(newlist);
                            shareProductGridAdapter.notifyDataSetChanged();
                        } else {
                            // On a no result, the server's "msg" text is shown.
                            DialogUtil.showToast(getContext(), obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(getContext(), getString(R.string.common_jsonnull_message));
                    }
                }
            };
            String serverUrl = "http://api.shop.example/front/topmen/showproduct.do";
            OkHttpClientManager.postAsyn(serverUrl, new OkHttpClientManager.Param[]{param}, callback);
        }
    }


}
