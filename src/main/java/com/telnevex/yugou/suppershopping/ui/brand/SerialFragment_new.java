/*
 * Shows one brand's description and its series in a list. onCreateView inflates the layout, reads
 * the brand id from the arguments, attaches a header holding the title text and binds an adapter
 * to an empty list, then calls queryBrand. queryBrand encrypts the id with AesUtil under
 * Constants.BASEKEY and sends it as the "data" form parameter in an asynchronous POST. Its
 * callback sets the header text and appends the returned series to the same list the adapter
 * holds, so notifyDataSetChanged is enough to refresh. A progress dialog is shown before the
 * request goes out and is dismissed in the callback.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.GlelaSerialListAdapter;
import com.telnevex.yugou.suppershopping.bean.brand.BrandBean;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialBean;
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

public class SerialFragment_new extends Fragment {
    private List<String> mDatas = new ArrayList<String>();
    private ListView mListView;
    private GlelaSerialListAdapter glelaSerialListAdapter;
    /**
     * Shared with glelaSerialListAdapter, which keeps a reference to it. It is assigned only in
     * onCreateView and never replaced, so filling it in onResponse is what the adapter displays.
     */
    private List<SerialBean> list;
    private BrandBean brandBean;

    private TextView brandTitle;
    /**
     * Holds -1 when the arguments carry no "brandId", and that value is then sent as the id.
     */
    private int brandId;
    private String from;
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
        View view = inflater.inflate(R.layout.brand_serial_new, container, false);

        // Created per view, shown by queryBrand and dismissed by either callback.
        dialog = ProgressDialog.getProgressDialogInstance(getActivity(), false);
        mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        View listHead = inflater.inflate(R.layout.brand_dete_head, null);
        // Arguments are required: the caller must set a Bundle with "brandId" (and optionally
        // "from"), because getInt on a null bundle would throw.
        Bundle bundle = getArguments();
        brandId = bundle.getInt("brandId", -1);
        from = bundle.getString("from", "");
        brandTitle = (TextView) listHead.findViewById(R.id.brand_title);
        // The header is added before setAdapter, which older Android versions require for header
        // views. Passing false for isSelectable keeps taps on the header from acting as list item
        // clicks.
        mListView.addHeaderView(listHead, null, false);

        list = new ArrayList<SerialBean>();
        glelaSerialListAdapter = new GlelaSerialListAdapter(getContext(), list);
        mListView.setAdapter(glelaSerialListAdapter);
        // The request starts each time the view is created, so recreating the view reloads the
        // brand.
        queryBrand();
        return view;
    }


    public static SerialFragment_new newInstance(String title) {
        SerialFragment_new tabFragment = new SerialFragment_new();
        return tabFragment;
    }

    /**
     * When there is no connection this only shows a toast: no dialog appears and nothing is sent.
     */
    public void queryBrand() {
        // check for internet connection
        if (!HttpUtil.isNetworkConnected(getActivity())) {
            DialogUtil.showToast(getActivity(), getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", brandId);
            // If encryption throws, data stays null and the request still goes out with that
            // value.
            String data = null;
            try {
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
                        // The raw response passes through StringUtil.convertString before parsing.
                        // Any exception here leaves resultObject null, which leads to the generic
                        // error toast below.
                        String result = StringUtil.convertString(response);
                        resultObject = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissed before the result is inspected, so every branch below runs with
                    // the dialog closed.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (resultObject != null) {
                        // The "result" field is judged by StringUtil.isYes. Any other value shows
                        // the server's "msg" text instead.
                        if (StringUtil.isYes(resultObject.getString("result"))) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            brandBean = JSON.toJavaObject(dataObject, BrandBean.class);

                            // An empty description is replaced by a fixed placeholder text, so the
                            // header is never left blank.
                            brandTitle.setText(StringUtil.isEmpty(brandBean.getDesc()) ? "暂无简介" : brandBean.getDesc());
                            // This appends rather than replaces. The list starts empty for each
                            // new view, so one successful response fills it once.
                            list.addAll(brandBean.getBrandSerialList());
                            glelaSerialListAdapter.notifyDataSetChanged();
                        } else {
                            DialogUtil.showToast(getActivity(), resultObject.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(getActivity(),
                                getString(R.string.common_jsonnull_message));
                    }
                }

            };

            OkHttpClientManager.postAsyn("http://api.shop.example/front/brand/detail/search.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }


}
