/*
 * Shows a paged list of SerialBean entries fetched from the server, with pull-down to reload and
 * pull-up to load the next page. onCreateView injects the views, builds the adapter over the
 * shared list and starts the first load; both pull gestures and that first load go through
 * initData. initData encrypts a page request and posts it asynchronously. The callback then
 * appends the returned rows, notifies the adapter and advances page. The page counter and list are
 * shared across these calls, so a refresh resets both before its request is built.
 */
package com.telnevex.yugou.suppershopping.ui.serial.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.GlelaSerialListAdapter;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialBean;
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

import java.util.ArrayList;
import java.util.List;

public class GlelaSerialFragment extends Fragment {

    /**
     * Next page to request: starts at 1 and returns to 1 on refresh. It advances only after a
     * successful response, so a failed load-more asks for the same page again.
     */
    private int page=1;
    /**
     * Rows requested per call, sent unchanged as pageSize every time.
     */
    private int pageSize=10;
    @InjectView(R.id.allSerialList)
    ListView allSerialList;
    @InjectView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;

    /**
     * Backing data of the adapter: cleared on refresh and appended to on each success, so it holds
     * every page loaded since the last refresh.
     */
    private List<SerialBean> list;
    /**
     * Progress dialog shown while a request runs and dismissed by both callbacks.
     */
    private Dialog dialog;

    private GlelaSerialListAdapter glelaSerialListAdapter;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public GlelaSerialFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_item_list, container, false);
            // Injection has to come first, because the following lines use allSerialList and
            // rotateHeaderListViewFrame.
            ButterKnife.inject(this,view);
            dialog= ProgressDialog.getProgressDialogInstance(getContext(),false);
            list=new ArrayList<>();
            // The adapter holds the same list instance the callbacks fill, so notifyDataSetChanged
            // is enough to show new rows; assigning a new list object would leave the adapter on
            // the old one.
            glelaSerialListAdapter=new GlelaSerialListAdapter(getContext(),list);
            allSerialList.setAdapter(glelaSerialListAdapter);
            // PtrDefaultHandler2 handles both directions: pull-up calls initData(false) for the
            // next page, pull-down calls initData(true) to restart from page 1.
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
        // Ties the frame's last-update time to this fragment.
        rotateHeaderListViewFrame.setLastUpdateTimeRelateObject(this);
        // First load: page is 1 here, so page 1 is requested, and page becomes 2 if it succeeds.
        initData(true);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected view fields to null so the fragment holds no destroyed views; the next
        // onCreateView injects fresh ones.
        ButterKnife.reset(this);
    }

    /**
     * Requests one page, where refresh true restarts at page 1 with an emptied list. Example:
     * after a successful refresh page is 2, so a pull-up sends page 2 with pageSize 10. On success
     * its rows go after the first ten and page becomes 3. Without network only a toast is shown
     * and the pull animation ends.
     */
    public void initData(boolean  refresh){

        if (HttpUtil.isNetworkConnected(getContext())) {
            dialog.show();
            JSONObject object = new JSONObject();
            if(refresh){
                page=1;
                // The list is emptied before the request goes out, but the adapter is notified
                // only when a successful response arrives.
                list.clear();
            }
            object.put("page", page);
            object.put("att", 1);
            object.put("pageSize", pageSize);
            // the request parameters are sent AES-encrypted in the "data" field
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
                    if (getView() == null) return; // left before the answer came
                    DialogUtil.showToast(getContext(), getString(R.string.common_jsonnull_message));
                    // refreshComplete ends whichever pull animation started the load, so the error
                    // path needs it as much as the success path.
                    rotateHeaderListViewFrame.refreshComplete();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (getView() == null) return; // left before the answer came
                    JSONObject obj=null;
                    try {
                        // A response that cannot be parsed leaves obj null and falls through to
                        // the generic error toast below.
                        obj=JSON.parseObject(StringUtil.convertString(response));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Dialog and pull animation end before the result is checked, so they close on
                    // success, server refusal and parse failure alike.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    rotateHeaderListViewFrame.refreshComplete();
                    if (obj!=null){
                        if (StringUtil.isYes(obj.getString("result"))){
                            // The rows arrive as the JSON array string at data.rows and are parsed
                            // into SerialBean objects.
                            String rows=obj.getJSONObject("data").getString("rows");
                            List<SerialBean> queryList= JSONArray.parseArray(rows, SerialBean.class);
                            list.addAll(queryList);
                            glelaSerialListAdapter.notifyDataSetChanged();
                            // Advanced only here, after the rows were appended, so the next
                            // load-more asks for the following page.
                            page++;
                        }else{
                            // Shows the server's msg text as it came when StringUtil.isYes does
                            // not accept the result field.
                            DialogUtil.showToast(getContext(),obj.getString("msg"));
                        }
                    }else{
                        DialogUtil.showToast(getContext(), getString(R.string.common_jsonnull_message));
                    }
                }

            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/serial/getSerial.do",
                    new OkHttpClientManager.Param[]{param}, callback);
        } else {
            DialogUtil.showToast(getContext(), getString(R.string.common_internet_message));
            // Without this the frame would stay in its loading state, since no callback runs when
            // nothing is sent.
            rotateHeaderListViewFrame.refreshComplete();
        }

    }
}
