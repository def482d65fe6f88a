/*
 * Lets the user enter a price-cut percentage for one product, then either adds the product to a
 * serial (with optional description pictures) or registers it for sharing and opens a share
 * window. onCreate reads the product bean from the intent, and the add-or-share mode and serial id
 * from the user model, then fills the header views. submitCommi validates the percentage, updates
 * the price labels and calls addProductToSerial or shareProduct. Every server call builds a JSON
 * body, encrypts it with AesUtil and posts it as the form parameter data; the callbacks then
 * update shared state: addProductId, sharId, and the parallel lists of picture ids and
 * PictureBeans. The picture strip and the enter button appear only after the first successful add.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.serial.Add_ProductDesc_Adapter;
import com.telnevex.yugou.suppershopping.bean.PictureBean;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the picture adapter's click listener through productClick and as the share window's
 * listener through hide.
 */
public class UpdateProductActivity extends AllBaseActivity implements Add_ProductDesc_Adapter.OnProductClickListener, SharWXPopWindow.backListner {
    @InjectView(R.id.product_name)
    TextView productName;
    @InjectView(R.id.text_price)
    TextView textPrice;
    @InjectView(R.id.addProductDesc)
    ViewStub addProductDesc;
    /**
     * Not injected, because it lives inside the stub's layout; initBottom looks it up after
     * inflation, and it stays null before that.
     */
    RecyclerView productList;
    private List<PictureBean> list; //底部商品描述列表
    /**
     * Created in initBottom. The picture callbacks call notifyDataSetChanged on it; they are
     * reachable only through productClick, which this adapter fires, so it is set by then.
     */
    private Add_ProductDesc_Adapter productDescAdapter;

    //产品bean
    private ProductBean productBean;

    //折扣
    @InjectView(R.id.commiEdit)
    EditText commiEdit;
    @InjectView(R.id.productLableName)
    TextView productLableName;
    //顶配价
    @InjectView(R.id.suggest_price)
    TextView suggestPrice;
    //大额
    @InjectView(R.id.bigAgio)
    TextView bigAgio;
    private String sort;
    private int height;
    private int width;
    private String url;
    /**
     * addProductId is the server id of this product's entry in the serial and is 0 while none
     * exists. sharId is the id returned by the share request and is read by share.
     */
    private int addProductId, sharId;
    private String commitEditText;
    /**
     * agio holds the percentage last accepted by submitCommi and is sent by both the add request
     * and the share request.
     */
    private int agio, ids;

    //是否新添加
    private boolean isAddProduct;

    /**
     * The serial the product goes into, read from the user model in onCreate and sent by the add
     * and picture requests.
     */
    private int topmenserial_id;
    /**
     * Progress dialog shown by the add, picture and share requests and dismissed in both of their
     * callbacks; the two delete requests never show it.
     */
    private Dialog dialog;
    private UserModel userModel;
    private Boolean isFirst = true;
    private Bitmap avatarBitmap;

    //添加描述数据源
    private List<Integer> productImageList;

    @InjectView(R.id.enter)
    TextView enter;

    //来源
    private String from;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.sale_money)
    TextView saleMoney;

    /**
     * Reads the percentage as an int. Empty or non-numeric input only gets a toast, and input
     * above the product's threshold also clears the field. Only a value that passes both checks
     * updates the labels and sends a request.
     */
    @OnClick(R.id.submitCommision)
    void submitCommi() {
        commitEditText = commiEdit.getText().toString();

        if (StringUtil.isEmpty(commitEditText)) {
            DialogUtil.showToast(getApplicationContext(), "请输入正确的降价比例");
        } else {
            try {
                agio = Integer.parseInt(commitEditText);
            } catch (Exception e) {
                DialogUtil.showToast(getApplicationContext(), "请输入正确的降价比例");
                return;
            }
            // The threshold is the same upper bound shown in the hint that initProduct sets.
            if (agio > productBean.getThreshold()) {
                DialogUtil.showToast(getApplicationContext(), "请输入正确的降价比例");
                commiEdit.setText("");
            } else {
                // Example: with limit "20", price 200 and 5 entered, money shows (20 − 5) × 200 /
                // 100 = 30 and saleMoney shows 200 × 95 / 100 = 190. An empty limit counts as 0.
                money.setText(((StringUtil.isEmpty(productBean.getTopmenLimit()) ? 0 : Float.parseFloat(productBean.getTopmenLimit())) - agio) * productBean.getSuggestedPrice() / 100 + "元");
                saleMoney.setText((productBean.getSuggestedPrice() * (100 - agio) / 100) + "元");
                // isAddProduct, fixed in onCreate, decides whether the same agio goes into the
                // serial or to the share request.
                if (!isAddProduct) {
                    shareProduct();
                } else {
                    addProductToSerial();
                }
            }
        }
    }

    @OnClick(R.id.enter)
    void enterClick() {
        Intent intent = new Intent();
        intent.putExtra("addProductId", addProductId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_product);
        // Must follow setContentView so the required views exist when ButterKnife looks them up.
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("添加商品");
        // Leaving through the header's left button asks the server to delete any entry this screen
        // added, so only the enter path keeps it.
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addProductId != 0) {
                    deleteProduct(addProductId);
                }
                finish();
            }
        });
        userModel = MyApplication.getUserModel();
        isAddProduct = userModel.getIsAddProduct();
        productImageList = new ArrayList<>();
        // Hidden until initBottom shows it together with the picture strip.
        enter.setVisibility(View.GONE);
        // If this extra is absent, initProduct leaves the header views as they are.
        productBean = (ProductBean) getIntent().getSerializableExtra("productBean");
        topmenserial_id = userModel.getaddSerialId();
        from = getIntent().getStringExtra("from");
        initProduct();
        // The list and the dialog are created here, before any click can reach the request methods
        // and callbacks that use them.
        list = new ArrayList<>();
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
    }

    //添加商品描述
    @Override
    public void productClick(int position, View v) {
        // A position equal to the list size is one past the last picture, which is treated as a
        // request to pick a new picture. Any smaller position names an existing picture, whose
        // server id sits at the same index in productImageList.
        if (position == list.size()) {
            goActivity(SelectAvatarActivity.class, 1, REQUEST_AVATAR_CODE);
        } else {
            // The picture goes once the server has removed it.
            deleteProductImage(productImageList.get(position));
        }
    }

    /**
     * Request code that ties the picker started in productClick to the check in onActivityResult.
     */
    private static int REQUEST_AVATAR_CODE = 273;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_AVATAR_CODE) {
            url = data.getStringExtra("url");
            // width and height fall back to 0 when the picker leaves them out. They are stored in
            // fields because addProductToSerialImage reads them from there, so they must be set
            // before that call.
            width = data.getIntExtra("width", 0);
            height = data.getIntExtra("height", 0);
            // The picture shows once the server has added it.
            addProductToSerialImage(url);
        }
    }

    //添加商品进入专辑
    public void addProductToSerial() {
        // Without a network only a toast appears; no request is sent and no state changes.
        if (!HttpUtil.isNetworkConnected(UpdateProductActivity.this)) {
            DialogUtil.showToast(UpdateProductActivity.this, this.getString(R.string.common_internet_message));
        } else {
            dialog.show();
            // Body: the serial id, the accepted percentage and the product id.
            final JSONObject object = new JSONObject();
            object.put("topmenserial_id", topmenserial_id);
            object.put("agio", agio);
            object.put("product_id", productBean.getId());
            //加密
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
                    DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        response = StringUtil.convertString(response);
                        obj = JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // An unparsable response leaves obj null and ends with the generic error
                    // toast; a result that isYes rejects shows the server's msg.
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            // A repeated submit creates a new entry. The previous one is deleted
                            // first, so addProductId always names the latest entry from this
                            // screen.
                            if (addProductId != 0) {
                                deleteProduct(addProductId);
                            }
                            addProductId = dataObject.getInteger("id");
                            // The first success inflates the picture strip; later calls leave
                            // initBottom with nothing to do.
                            initBottom();
                        } else {
                            DialogUtil.showToast(UpdateProductActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/inserialgoods.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    //添加商品描述图片
    public void addProductToSerialImage(String url) {
        // Same request pattern as addProductToSerial, with the picture path and its size added to
        // the body.
        if (!HttpUtil.isNetworkConnected(UpdateProductActivity.this)) {
            DialogUtil.showToast(UpdateProductActivity.this, this.getString(R.string.common_internet_message));
        } else {
            dialog.show();
            final JSONObject object = new JSONObject();
            object.put("topmenserial_id", topmenserial_id);
            object.put("coverImgPath", url);
            object.put("product_id", productBean.getId());
            object.put("width", width);
            object.put("height", height);
            //加密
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
                    DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        response = StringUtil.convertString(response);
                        obj = JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            // The id and the PictureBean are appended together, so index i in
                            // productImageList and in list describes the same picture.
                            // productClick and deleteProductImage rely on this.
                            productImageList.add(productImageList.size(), dataObject.getInteger("id"));
                            PictureBean pictureBean = new PictureBean();
                            pictureBean.setImgpath(url);
                            list.add(pictureBean);
                            productDescAdapter.notifyDataSetChanged();
                        } else {
                            DialogUtil.showToast(UpdateProductActivity.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/inserialcontent.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    @InjectView(R.id.productImage)
    ImageView productImage;

    /**
     * Fills the header from the bean; the image path from the bean is appended to a fixed image
     * host.
     */
    public void initProduct() {
        if (productBean != null) {
            ImageLoader.getInstance().displayImage("http://images.shop.example/" + productBean.getNavigateImg1(), productImage, DisplayImageOptionsUtil.getDisplayImageOptions());
            productName.setText(productBean.getName() + "");
            productLableName.setText(productBean.getLabelName() + "");
            suggestPrice.setText(productBean.getSuggestedPrice() + "元");
            // Maximum cut amount: limit "20" with price 200 gives 20 × 200 / 100 = 40 元. An empty
            // limit gives 0.
            bigAgio.setText("" + (StringUtil.isEmpty(productBean.getTopmenLimit()) ? 0 : Float.parseFloat(productBean.getTopmenLimit())) * productBean.getSuggestedPrice() / 100 + "元");
            // Tells the user that the accepted range runs from 0 to the threshold that submitCommi
            // checks.
            commiEdit.setHint("0-" + productBean.getThreshold() + "的整数");
        }
    }

    //初始化底部
    public void initBottom() {
        if (isFirst) {
            // the ViewStub can only be inflated once
            isFirst = false;
            addProductDesc.inflate();
            enter.setVisibility(View.VISIBLE);
            // product_list belongs to the stub's layout, so it can only be found after inflate.
            productList = (RecyclerView) findViewById(R.id.product_list);
            layoutManager = new LinearLayoutManager(UpdateProductActivity.this, LinearLayoutManager.HORIZONTAL, false);
            productList.setLayoutManager(layoutManager);
            // The adapter is given the same list object, so changes to list show once
            // notifyDataSetChanged is called.
            productDescAdapter = new Add_ProductDesc_Adapter(UpdateProductActivity.this, list);
            productDescAdapter.setOnProductClickListener(UpdateProductActivity.this);
            productList.setAdapter(productDescAdapter);
        }
    }

    //删除往专辑内添加的商品描述
    public void deleteProductImage(int id) {
        // Unlike the add requests, this one shows no progress dialog. The picture stays until the
        // server confirms removal.
        if (!HttpUtil.isNetworkConnected(UpdateProductActivity.this)) {
            DialogUtil.showToast(UpdateProductActivity.this, this.getString(R.string.common_internet_message));
        } else {
            final JSONObject object = new JSONObject();
            object.put("id", id);
            //加密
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
                    DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        response = StringUtil.convertString(response);
                        obj = JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (obj != null && StringUtil.isYes(obj.getString("result"))) {
                        // indexOf boxes id and searches by value, while remove with an int removes
                        // by index, so the same position leaves both parallel lists. If the id is
                        // already gone, p is -1 and nothing changes.
                        int p = productImageList.indexOf(id);
                        if (p >= 0) {
                            productImageList.remove(p);
                            list.remove(p);
                            productDescAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Falls back to the generic message when the response could not be parsed.
                        DialogUtil.showToast(UpdateProductActivity.this, obj != null ? obj.getString("msg") : UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/deletecontent.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /**
     * Used when isAddProduct is false. It registers the product with the user's id and the
     * percentage, then opens the share window.
     */
    public void shareProduct() {
        if (!HttpUtil.isNetworkConnected(UpdateProductActivity.this)) {
            DialogUtil.showToast(UpdateProductActivity.this, this.getString(R.string.common_internet_message));
        } else {
            dialog.show();
            final JSONObject object = new JSONObject();
            object.put("topmen_id", userModel.getUserId());
            object.put("agio", agio);
            object.put("productid", productBean.getId());
            //加密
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
                    DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject obj = null;
                    try {
                        response = StringUtil.convertString(response);
                        obj = JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (obj != null) {
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            // sharId must be stored before share reads it.
                            sharId = dataObject.getInteger("id");
                            share();
                        } else {
                            DialogUtil.showToast(UpdateProductActivity.this, "分享失败，请重试");
                        }
                    } else {
                        DialogUtil.showToast(UpdateProductActivity.this, UpdateProductActivity.this.getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/topmengoods.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    public void share() {
        // A sharId of 0 means no share id was received, so no window opens.
        if (sharId == 0) {
            DialogUtil.showToast(UpdateProductActivity.this, "分享失败，请重试");
        } else {
            SharWXPopWindow popWindow = new SharWXPopWindow(this);
            popWindow.setIsShowTitle(false);
            // The share link carries sharId, and the card uses the product's image and name.
            popWindow.setUrl("http://h5.shop.example/share/weproduct.htm?shareid=" + sharId);
            popWindow.setSharContent("我觉得这东西不错，分享给你，一起来看看吧");
            popWindow.setImageUrl("http://images.shop.example/" + productBean.getNavigateImg1());
            popWindow.setSharTitle(productBean.getName() + "");
            // Registers this activity so the window's back callback reaches hide.
            popWindow.setOnItemClickListener(UpdateProductActivity.this);
            popWindow.showAsDropDown(getWindow().getDecorView());
        }
    }

    //删除专辑中的商品
    public void deleteProduct(int id) {
        // Fire-and-forget: no dialog is shown, errors are ignored, and the response is parsed but
        // not read. addProductId is not changed here, so callers update it themselves.
        if (!HttpUtil.isNetworkConnected(UpdateProductActivity.this)) {
            DialogUtil.showToast(UpdateProductActivity.this, this.getString(R.string.common_internet_message));
        } else {
            final JSONObject object = new JSONObject();
            object.put("id", id);
            //加密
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

                }

                @Override
                public void onResponse(String response) {
                    try {
                        response = StringUtil.convertString(response);
                        JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/deletegoods.do", new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /**
     * Back callback from the share window; nothing needs to happen on this screen.
     */
    @Override
    public void hide() {

    }

    /**
     * Created in initBottom with horizontal orientation for the picture strip.
     */
    private LinearLayoutManager layoutManager;
}
