/*
 * Fills a newly created serial with products and then publishes it. The serial id, title and cover
 * path come from the launching intent, and the cover is shown as a square. Two parallel lists, the
 * products and their add ids, feed a horizontal adapter that also draws a trailing add tile.
 * Products arrive from the ShoppingShareActivity result or from an AddProductEvent, and tapping a
 * tile deletes that product on the server, then removes it locally if the server agrees. Submit
 * publishes the serial, and a confirmed back deletes it; each request posts JSON encrypted by
 * AesUtil with Constants.BASEKEY as the form field data.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.Add_Product_Adapter;
import com.telnevex.yugou.suppershopping.bean.seiral.MySerialBean;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.shopShare.ShoppingShareActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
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

public class AddProductActivity extends AllBaseActivity implements Add_Product_Adapter.OnProductClickListener
{


    /**
     * The launching intent is kept so that init() can read the title extra after onCreate has
     * stored it.
     */
    private Intent intent;


    private String title;
    private LinearLayoutManager layoutManager;//管理器
    @InjectView(R.id.product_list)
    RecyclerView productList;
    /**
     * These are the products shown by the adapter; index i here always pairs with index i of
     * addProductIds.
     */
    private List<ProductBean> list;
    /**
     * Server ids of the added products, used by deleteProduct; 0 is stored when a result intent
     * lacks addProductId.
     */
    private List<Integer>addProductIds;
    private Add_Product_Adapter productAdapter;

    @InjectView(R.id.titleText)
    TextView titleText;
    @InjectView(R.id.serialBg)
    ImageView serialBg;

    private MySerialBean mySerialBean;
    /**
     * The progress dialog is shown only while release() waits for the server.
     */
    private Dialog dialog;
    private NormalDialog normalDialog;
    /**
     * The cover path from the serialBg extra, which init() appends to the image host base.
     */
    private String serialBitmap= null;
    /**
     * The serial being edited; it is 0 when the serialid extra is absent.
     */
    private int serialId;
    private UserModel userModel;

    @OnClick(R.id.submit) void submit(){

        release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        ButterKnife.inject(this);
        // Marks the shared UserModel as being in add-product mode for this serial. onDestroy
        // clears the flag and the serial id, so both are set only while this activity lives.
        userModel= MyApplication.getUserModel();
        userModel.setIsAddProduct(true);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // AddProductEvent posts only while the screen exists.
        EventBus.getDefault().register(this);
        setHeadHeight();
        // Must be assigned before init(), which reads the title extra from it.
        intent = getIntent();
        serialBitmap = intent.getStringExtra("serialBg");
        serialId = intent.getIntExtra("serialid",0);
        userModel.setaddSerialId(serialId);
        userModel=MyApplication.getUserModel();
        dialog = ProgressDialog.getProgressDialogInstance(this,false);
        setTitle("编辑期资讯");

        // Preview opens SerialDetialActivity for this serial id, with from set to addSerial.
        setRight(0, 0 ,"预览", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(AddProductActivity.this,SerialDetialActivity.class);
                intent.putExtra("id",serialId);
                intent.putExtra("from","addSerial");
                startActivity(intent);
            }
        });
        // Back asks for confirmation first. The first dialog button only dismisses, and the second
        // deletes the serial, and deleteSerial always finishes this screen.
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog=new NormalDialog(AddProductActivity.this);
                normalDialog.content("确定要放弃编辑该资讯吗?");
                normalDialog.setTitle("温馨提示");
                normalDialog.showAnim(new SlideTopEnter());
                normalDialog.dismissAnim(new SlideBottomExit());
                normalDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteSerial();
                        normalDialog.dismiss();
                    }

                });

                normalDialog.show();
            }
        });
        // Runs last because it uses intent and serialBitmap, which are set above.
        init();
    }
    public void init(){
        // Makes the cover square from the screen width, so a 1080-pixel-wide screen gives a 1080
        // by 1080 image. The cast requires serialBg to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) serialBg.getLayoutParams();
        params.width = WindowManagerUtil.getWith(getApplicationContext());
        params.height = params.width;
        serialBg.setLayoutParams(params);
        title=intent.getStringExtra("title");
        // The concatenation shows the text null when the title extra is missing.
        titleText.setText(""+title);
        ImageLoader.getInstance().displayImage("http://cdn.shop.example/"+serialBitmap,serialBg);
        list=new ArrayList<ProductBean>();
        addProductIds=new ArrayList<Integer>();
        // The adapter holds this same list instance, so the add and remove paths only need to call
        // notifyDataSetChanged.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        productList.setLayoutManager(layoutManager);
        productAdapter = new Add_Product_Adapter(this,list);
        productAdapter.setOnProductClickListener(this);
        productList.setAdapter(productAdapter);
    }


    /**
     * p equals list.size() only for the trailing tile. With two products, p = 2 opens the picker
     * under request code 99, while p = 0 or 1 deletes that product by its add id.
     */
    @Override
    public void productClick(int p) {
        // The position after the last product is the "add" entry
        if (list.size()==p) {
            Intent intent = new Intent(this, ShoppingShareActivity.class);
            intent.putExtra("from", "addSerial");
            intent.putExtra("id", serialId);
            startActivityForResult(intent, 99);
        }else {
            // The tile goes once the server has removed the product.
            deleteProduct(addProductIds.get(p));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 99 appends. The product and its add id both go at the end
        // so the two lists stay aligned, and 0 is used when addProductId is missing.
        if (resultCode==RESULT_OK){
            if (99==requestCode){
                ProductBean productBean = (ProductBean) data.getSerializableExtra("product");
                list.add(list.size(), productBean);
                addProductIds.add(addProductIds.size(),data.getIntExtra("addProductId",0));
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Resets the shared UserModel state set in onCreate before the base class tears down.
        userModel.setIsAddProduct(false);
        userModel.setaddSerialId(0);
        super.onDestroy();
    }

    /**
     * Publishes the serial. When online it shows the progress dialog and posts the user id and
     * serial id. A yes result toasts success and finishes; any other result shows the server's msg
     * or a generic message.
     */
    public void release(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }else{
            dialog.show();
            JSONObject object=new JSONObject();
            object.put("topmen_id",userModel.getUserId());
            object.put("topmenserial_id",serialId);

            String data=null;
            try {
                // An exception here is only printed, and data then stays null and is still posted.
                data= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param1=new OkHttpClientManager.Param("data",data);
            OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(AddProductActivity.this, getString(R.string.common_jsonnull_message));
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
                @Override
                public void onResponse(String s) {
                    JSONObject object=null;
                    try {
                        // The response goes through convertString before parsing. A parse failure
                        // leaves object null, which leads to the generic message below.
                        object= JSON.parseObject(StringUtil.convertString(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is dismissed before the result is checked, so every response
                    // branch hides it.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (object!=null){
                        if(StringUtil.isYes(object.getString("result"))){
                            object.getJSONObject("data");
                            DialogUtil.showToast(AddProductActivity.this,"发布成功");
                            finish();
                        }else{
                            DialogUtil.showToast(AddProductActivity.this,object.getString("msg"));
                        }
                    }else{
                        DialogUtil.showToast(AddProductActivity.this,getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/senttopmenserial.do",new OkHttpClientManager.Param[]{
                    param1
            },resultCallback);
        }
    }
    /**
     * Deletes one added product by its add id. The local lists change only after a yes from the
     * server; when offline or on an error the user only sees a toast.
     */
    public void deleteProduct(int id){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
        }else{
            JSONObject object=new JSONObject();
            object.put("id",id);
            String data=null;
            try {
                data= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param1=new OkHttpClientManager.Param("data",data);
            OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtil.showToast(AddProductActivity.this, getString(R.string.common_jsonnull_message));
                }
                @Override
                public void onResponse(String s) {
                    JSONObject object=null;
                    try {
                        object=JSON.parseObject(StringUtil.convertString(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (object!=null&&StringUtil.isYes(object.getString("result"))){
                        // The index is looked up again because the lists may have changed since
                        // the tap. indexOf boxes id and returns its first occurrence, and -1
                        // leaves both lists untouched.
                        int p=addProductIds.indexOf(id);
                        if (p>=0){
                            // p is a primitive int, so both remove calls drop by index and keep
                            // the pair aligned. With ids [7, 9] and id 9, p = 1 removes the second
                            // product.
                            list.remove(p);
                            addProductIds.remove(p);
                            productAdapter.notifyDataSetChanged();
                        }
                    }else{
                        // A null object means parsing failed, so the generic message stands in for
                        // the server msg.
                        DialogUtil.showToast(AddProductActivity.this,object!=null?object.getString("msg"):getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/deletegoods.do",new OkHttpClientManager.Param[]{
                    param1
            },resultCallback);
        }
    }
    /**
     * Deletes the serial being edited and closes the screen on every outcome. When offline it
     * finishes after a toast; otherwise it finishes after an error or after any response, whose
     * content is parsed but not checked.
     */
    public void deleteSerial(){
        if(!HttpUtil.isNetworkConnected(this)){
            DialogUtil.showToast(this,getString(R.string.common_internet_message));
            finish();
        }else{
            JSONObject object=new JSONObject();
            object.put("id",serialId);
            String data=null;
            try {
                data= AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param1=new OkHttpClientManager.Param("data",data);
            OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    finish();
                }
                @Override
                public void onResponse(String s) {
                    try {
                        JSON.parseObject(StringUtil.convertString(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/deleteserial.do",new OkHttpClientManager.Param[]{
                    param1
            },resultCallback);
        }
    }

    @Subscribe
    public void onEventMainThread(AddProductEvent addProductEvent){
        ProductBean productBean = addProductEvent.getProductBean();
        list.add(list.size(), productBean);
        addProductIds.add(addProductIds.size(),addProductEvent.getAddProductId());
        productAdapter.notifyDataSetChanged();

    }
}
