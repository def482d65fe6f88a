/*
 * Lists the stores of one brand. onCreateView reads "brandId" from the arguments and calls init,
 * which encrypts the brand id and a page size of 500 with AesUtil under Constants.BASEKEY and
 * posts them as the "data" form parameter. On success the callback parses data.storeList into
 * StoreBean objects, replaces the contents of storeList and sets a fresh StoreAdapter on the list
 * view. A progress dialog is shown before the request goes out and is dismissed in the callback,
 * and both callbacks return at once if the fragment's view no longer exists.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.brand.StoreAdapter;
import com.telnevex.yugou.suppershopping.bean.brand.StoreBean;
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

public class StoreFragment_new extends Fragment {
    /**
     * Holds -1 when the arguments carry no "brandId"; that value is sent unchanged.
     */
    private int brandId;
    private ListView mListView;
    /**
     * Reused across responses. Each successful response clears it before adding, so a repeated
     * load shows the new stores without duplicates.
     */
    private List<StoreBean> storeList = new ArrayList<>();

    private Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brand_store_new, container, false);
        mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        dialog = ProgressDialog.getProgressDialogInstance(
                getActivity(), false);
        // getArguments() must not be null here, or this line throws. The caller has to supply a
        // Bundle, since newInstance sets none.
        brandId = getArguments().getInt("brandId", -1);
        // The request runs each time the view is created.
        init();
        return view;
    }


    public static StoreFragment_new newInstance(String title) {
        StoreFragment_new tabFragment = new StoreFragment_new();
        return tabFragment;
    }

    public void init() {
        // check for internet connection
        if (!HttpUtil.isNetworkConnected(getActivity())) {
            DialogUtil.showToast(getActivity(), getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brandId", brandId);
            // No further pages are requested, so this size bounds how many stores one call can
            // load.
            jsonObject.put("pageSize", 500);
            String data = null;
            try {
                // If encryption throws, data stays null and the request is still posted with that
                // value.
                data = AesUtil.Encrypt(jsonObject.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", data);
            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (getView() == null) return; // left before the answer came
                    DialogUtil.showToast(getActivity(),
                            getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    if (getView() == null) return; // left before the answer came
                    JSONObject resultObject = null;
                    try {
                        // A parse failure here leaves resultObject null, which selects the generic
                        // error toast below.
                        String result = StringUtil.convertString(response);
                        resultObject = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed before the result is examined, so each branch below runs with the
                    // dialog already gone.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (resultObject != null) {
                        if (StringUtil.isYes(resultObject.getString("result"))) {
                            resultObject.getString("data");
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            // The store array is read back as JSON text and parsed by parseArray
                            // into StoreBean objects.
                            String dataStr = dataObject.getString("storeList");
                            List<StoreBean> newlist = JSONArray.parseArray(dataStr, StoreBean.class);
                            // The list is cleared first so the new page replaces earlier contents
                            // instead of being appended to them.
                            storeList.clear();
                            storeList.addAll(newlist);
                            // A new adapter is built and set for every successful response, over
                            // the same storeList instance.
                            StoreAdapter storeAdapter = new StoreAdapter(getActivity(), storeList,0);
                            mListView.setAdapter(storeAdapter);
                        } else {
                            DialogUtil.showToast(getActivity(), resultObject.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(getActivity(),
                                getString(R.string.common_jsonnull_message));
                    }
                }
            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/store/Info/getList.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }
}
