/*
 * Lists the users recommended by the signed-in user or by another user, ten per page, in a
 * pull-to-refresh list. The type extra decides whose list is shown: 1, the default, uses the
 * UserModel's user id and the 我 title, and any other value uses the id extra and the 他 title.
 * onCreate wires the adapter and the frame's handler, then calls initData(true). Pulling down
 * calls initData(true) and pulling up calls initData(false). Each successful response replaces or
 * extends recommendList, advances page, and shows the server's total in the header's right slot.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.person.RecommendListAdapter;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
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

public class RecommendActivity extends AllBaseActivity{
    @InjectView(R.id.fansList)
    ListView fansList;
    @InjectView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;

    private List<UserBean> recommendList;
    RecommendListAdapter recommendListAdapter;
    /**
     * Next page to request. It is set to 1 on refresh and advanced only after a successful
     * response, so a failed load-more asks for the same page again.
     */
    private int page;
    private UserModel userModel;
    private Dialog dialog;
    /**
     * 1 selects the signed-in user's own list; the value is also handed to the adapter.
     */
    private int type=1;
    /**
     * Total reported by the server, shown as 共N人; for example, 25 is shown as 共25人.
     */
    private int total;
    /**
     * User id used when type is not 1; it is 0 if the extra is absent.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type=getIntent().getIntExtra("type",1);
        id=getIntent().getIntExtra("id",0);
        setTitle((type==1?"我":"他")+"推荐的达人");
        recommendList=new ArrayList<UserBean>();
        dialog= ProgressDialog.getProgressDialogInstance(this,false);
        userModel= MyApplication.getUserModel();
        // The adapter holds recommendList itself, so the list is changed in place and never
        // replaced, followed by notifyDataSetChanged.
        recommendListAdapter =new RecommendListAdapter(getApplicationContext(),recommendList);
        fansList.setAdapter(recommendListAdapter);
        recommendListAdapter.setType(type);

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
        rotateHeaderListViewFrame.setLastUpdateTimeRelateObject(this);
        initData(true);
    }

    /**
     * refresh true restarts at page 1 and replaces the list once page 1 arrives; false asks for the
     * next page and appends to it.
     */
    public void initData(boolean refresh) {
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this, this.getString(R.string.common_internet_message));
            // The frame's indicator is ended even without a network, so the pull gesture does not
            // stay in its loading state.
            rotateHeaderListViewFrame.refreshComplete();
        }
        else{
            if(refresh){
                // Set before the request is built, so a refresh asks for page 1 even after several
                // load-more calls.
                page=1;
            }
            JSONObject object=new JSONObject();
            // For type 1 the id comes from UserModel, otherwise from the id extra. For example,
            // type 2 with id 57 on refresh sends {"id":57,"page":1,"pageSize":10}.
            object.put("id",(type ==1?userModel.getUserId():id));
            object.put("page", page);
            object.put("pageSize", 10);
            String postStr=null;
            try {
                postStr= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param=new OkHttpClientManager.Param("data", postStr);
            OkHttpClientManager.ResultCallback<String> callback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(RecommendActivity.this, RecommendActivity.this.getString(R.string.common_jsonnull_message));
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    rotateHeaderListViewFrame.refreshComplete();
                }

                @Override
                public void onResponse(String response) {
                    // The indicator is ended first, so it stops even when the body cannot be
                    // parsed.
                    rotateHeaderListViewFrame.refreshComplete();
                    JSONObject obj=null;
                    try {
                        obj=JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(obj!=null){
                        if(StringUtil.isYes(obj.getString("result"))){
                            // rows becomes UserBean objects and total is read from the same data
                            // object. With a total of 25, three successful loads add 10, 10 and 5
                            // rows and leave page at 4.
                            List<UserBean> pageRows=JSONArray.parseArray(obj.getJSONObject("data").getString("rows"), UserBean.class);
                            total= obj.getJSONObject("data").getInteger("total");
                            setRight(0,0,"共"+ total +"人",null);
                            if(refresh){
                                recommendList.clear();
                            }
                            recommendList.addAll(pageRows);
                            recommendListAdapter.notifyDataSetChanged();
                            page++;
                        }else{
                            DialogUtil.showToast(RecommendActivity.this, obj.getString("msg"));
                        }
                    }else{
                        DialogUtil.showToast(RecommendActivity.this, RecommendActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/selectinvite.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }
}
