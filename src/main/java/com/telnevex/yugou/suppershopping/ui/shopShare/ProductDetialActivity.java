/*
 * Shows one product's details: images in a swipeable pager with a dot indicator, prices, in-store
 * and flash-express flags, brand info, and recommender avatars and counts. onCreate binds the
 * views and reads productId from the intent. init then sizes the pager and calls initData, which
 * posts the AES-encrypted id; on a "yes" result it parses the data into productBean and fills the
 * screen through initViewPager, upateValue and updateBrand. The longer list of detail pictures
 * appears only after a pull-up load-more. Every click handler does nothing until productBean is
 * set. In the add-product flow, the result from UpdateProductActivity is passed back and posted on
 * EventBus before the screen closes.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.shopShare.ProductDetialAdapter;
import com.telnevex.yugou.suppershopping.bean.PictureBean;
import com.telnevex.yugou.suppershopping.bean.brand.BrandBean;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductPictureBean;
import com.telnevex.yugou.suppershopping.cusView.BabyPopWindow;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.cusView.MyListView;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.ui.MyCollectionTalentActivity;
import com.telnevex.yugou.suppershopping.ui.brand.BrandActivity_new;
import com.telnevex.yugou.suppershopping.ui.serial.UpdateProductActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.lodemore.PullToRefreshLayout;
import com.telnevex.yugou.suppershopping.util.lodemore.PullableScrollView;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetialActivity extends AllBaseActivity implements PullToRefreshLayout.OnRefreshListener, BabyPopWindow.BackListner {
    @InjectView(R.id.product_image_dot)
    LinearLayout mSwitchLayout;
    @InjectView(R.id.topimages_viewpage)
    ViewPager topimagesViewpage;
    @InjectView(R.id.pullrefresh_layout)
    PullToRefreshLayout pullrefreshLayout;
    @InjectView(R.id.scrollView1)
    PullableScrollView scrollView1;
    @InjectView(R.id.goBrand)
    RelativeLayout goBrand;
    @InjectView(R.id.suggest_price)
    TextView suggestPriceText;
    @InjectView(R.id.product_price)
    TextView productPriceText;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.name_en)
    TextView nameen;
    @InjectView(R.id.inStoreText)
    TextView inStoreText;
    @InjectView(R.id.flashText)
    TextView flashText;

    @InjectView(R.id.imageLogo)
    ImageView imaageLogo;
    @InjectView(R.id.detail_text)
    TextView detail_text;
    @InjectView(R.id.detailList)
    MyListView detailList;
    @InjectView(R.id.submit)
    TextView submit;
    @InjectView(R.id.headImage1)
    CircleImageView headImage1;
    @InjectView(R.id.headImage2)
    CircleImageView headImage2;
    @InjectView(R.id.headImage3)
    CircleImageView headImage3;
    /**
     * Avatar slots for up to three top recommenders. The array is built in onCreate after
     * injection, in the order headImage2, headImage3, headImage1, so the first user lands in
     * headImage2.
     */
    ImageView[] imageViews;
    @InjectView(R.id.talentSum)
    TextView talentSum;
    @InjectView(R.id.inStore)
    CheckBox inStore;
    @InjectView(R.id.isopenflashexpress)
    CheckBox isopenflashexpress;
    @InjectView(R.id.product_name)
    TextView productName;
    @InjectView(R.id.introduce)
    TextView introduce;
    @InjectView(R.id.detail)
    ImageView detail;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.experience)
    TextView experience;
    ProductDetialAdapter productDetialAdapter;
    /**
     * One dot View per pager image, sharing the page's index. addProductImageDot rebuilds it and
     * the page listener recolours it.
     */
    private List<View> productImageDotList = new ArrayList<View>();
    /**
     * Null until the first successful response. Every click handler and onLoadMore check it before
     * use.
     */
    private ProductBean productBean;
    /**
     * Taken from the "productId" extra, or -1 when the extra is absent. It is sent as "id" in the
     * request and passed on to the experience-report screen.
     */
    private int productId;
    private List<String> productPictureList = new ArrayList<String>();
    private ProductImageAdapter productImageAdapter;
    private Dialog dialog;//加载窗口
    /**
     * Backing list for detailList. It starts empty and is replaced by the product's own list in
     * updateListDetial.
     */
    private List<PictureBean> productDetilList = new ArrayList<>();
    private String from;
    /**
     * Read from the UserModel in onCreate. When true, it switches the submit button to the
     * add-product flow, which waits for a result.
     */
    private boolean isAddProduct;
    private UserModel userModel;


    @OnClick(R.id.goBrand)
    void goBrand() {
        if (productBean == null) {
            return;
        }
        // Opens the brand screen with the loaded product's brand id.
        goActivity(BrandActivity_new.class, productBean.getBrand().getId());
    }

    @OnClick(R.id.submit)
    void toSubmit() {
        if (productBean == null) {
            return;
        }
        Intent intent = new Intent(this, UpdateProductActivity.class);
        intent.putExtra("productBean", productBean);
        // This forwards the "id" extra from this activity's own intent, defaulting to 0, not
        // productId.
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        // In the add-product flow the editor is started for a result with request code 555, which
        // onActivityResult matches. Otherwise it is started without waiting for a result.
        if (isAddProduct) {
            intent.putExtra("from", "addSerial");
            startActivityForResult(intent, 555);
        } else {
            intent.putExtra("from", "share");
            startActivity(intent);
        }
    }

    @OnClick(R.id.talentList)
    void goTanlentList() {
        if (productBean == null) {
            return;
        }
        // With zero recommenders only a toast appears saying the product has no recommendations
        // yet. Otherwise the whole top-user list is passed on as a parcelable list.
        if (productBean.getUpcount() == 0) {
            DialogUtil.showToast(this, "该商品暂无达人推荐");
        } else {
            Intent intent = new Intent(this, MyCollectionTalentActivity.class);
            intent.putParcelableArrayListExtra("collection", productBean.getTopuserList());
            startActivity(intent);
        }


    }

    @OnClick(R.id.product_report)
    void goProductReport() {
        if (productBean == null) {
            return;
        }
        // The report screen opens only when at least one experience report exists; with none, only
        // a toast appears.
        if (productBean.getExperiencecount() == 0) {
            DialogUtil.showToast(this, "该商品暂无体验报告");
        } else {
            Intent intent = new Intent(this, ContactActivity.class);
            intent.putExtra("saveInt", 9);
            intent.putExtra("productId", productId);
            startActivity(intent);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detial);
        ButterKnife.inject(this);
        // This must run after ButterKnife.inject, or the array would hold nulls.
        imageViews = new ImageView[]{headImage2, headImage3, headImage1};
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("商品详情");
        productId = getIntent().getIntExtra("productId", -1);
        from = getIntent().getStringExtra("from");
        userModel = MyApplication.getUserModel();
        isAddProduct = userModel.getIsAddProduct();
        if (isAddProduct) {
            submit.setText("添加商品");
        }
        init();

    }

    public void init() {
        productDetialAdapter = new ProductDetialAdapter(getApplicationContext(), productDetilList);
        detailList.setAdapter(productDetialAdapter);
        // Makes the pager square at full screen width; for example, a 1080-pixel-wide screen gives
        // a 1080×1080 image area. The cast requires the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams viewPagerParm = (RelativeLayout.LayoutParams) topimagesViewpage.getLayoutParams();
        // 获取屏幕宽度
        viewPagerParm.width = WindowManagerUtil.getWith(this);
        viewPagerParm.height = viewPagerParm.width;
        topimagesViewpage.setLayoutParams(viewPagerParm);

        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        // onLoadMore sets this back to false once the detail list is shown.
        scrollView1.setIsUp(true);
        pullrefreshLayout.setOnRefreshListener(this);

        // Strikes through the suggested price so it reads as the original price beside the lowest
        // price.
        suggestPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //  中划线
        initData();
    }

    public void initData() {
        // Without a connection only a toast appears and no request is sent, so productBean stays
        // null and every handler stays inert.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
            return;
        }
        // The request body is a single form parameter "data" holding the JSON {"id": productId},
        // AES-encrypted with Constants.BASEKEY.
        JSONObject object = new JSONObject();
        object.put("id", productId);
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
                DialogUtil.showToast(ProductDetialActivity.this, getString(R.string.common_jsonnull_message));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                JSONObject obj = null;
                try {
                    // The response passes through StringUtil.convertString before parsing. If
                    // parsing fails, obj stays null and the generic error toast below is shown.
                    obj = JSON.parseObject(StringUtil.convertString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (obj != null) {
                    // Only a "yes" result counts as success. Otherwise the server's "msg" is shown
                    // as a toast.
                    if (StringUtil.isYes(obj.getString("result"))) {
                        JSONObject dataObject = obj.getJSONObject("data");
                        productBean = JSON.toJavaObject(dataObject, ProductBean.class);
                        productName.setText("" + productBean.getName());
                        introduce.setText(productBean.getLabelName());

                        if (productBean.getUpcount() > 0) {
                            // Loads at most three avatars, matching the length of imageViews. With
                            // 5 top users only indices 0 to 2 are shown; with 2 users only
                            // headImage2 and headImage3 get images, and headImage1 keeps its
                            // layout default.
                            for (int i = 0; i < (productBean.getTopuserList().size() > 3 ? 3 : productBean.getTopuserList().size()); i++) {
                                ImageLoader.getInstance().
                                        displayImage("http://cdn.shop.example/" + productBean.getTopuserList().get(i).getUrlHeader(), imageViews[i]);
                            }
                        }
                        // Fills the pager first, then the prices and flags, then the brand. The
                        // detail list is not filled here but in onLoadMore.
                        initViewPager();
                        upateValue();
                        updateBrand();
                    } else {
                        DialogUtil.showToast(ProductDetialActivity.this, obj.getString("msg"));
                    }
                } else {
                    DialogUtil.showToast(ProductDetialActivity.this, getString(R.string.common_jsonnull_message));
                }
            }
        };
        OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/showproductone.do",
                new OkHttpClientManager.Param[]{param}, callback);
    }

    /**
     * Pull-down refresh is a no-op; only load-more does any work.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    public void initViewPager() {

        productPictureList = ProductPictureBean.getPictureList(productBean);
        productImageAdapter = new ProductImageAdapter(this, productPictureList);
        topimagesViewpage.setAdapter(productImageAdapter);
        // Creates one dot per picture, so dots and pages share indices.
        addProductImageDot(productPictureList.size());

        topimagesViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Colours the selected page's dot red and every other dot white. For example,
                // selecting page 2 of 4 gives white, white, red, white.
                for (int i = 0; i < productImageDotList.size(); i++) {
                    if (i == position) {
                        productImageDotList.get(position).setBackgroundResource(R.drawable.dot_red);
                    } else {
                        productImageDotList.get(i).setBackgroundResource(R.drawable.dot_white);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void addProductImageDot(int count) {

        // Clearing both the list and the layout keeps dots and pages in step if the pager is set
        // up again.
        productImageDotList.clear();
        // 清空所有圆点，防止重复添加
        if (mSwitchLayout.getChildCount() > 0) {
            mSwitchLayout.removeAllViews();
        }

        // Each dot is 20×20 px with 10 px on each side, so it takes 40 px of the row; 5 pictures
        // need 200 px. The first dot starts red to match page 0, which setAdapter shows first.
        for (int j = 0; j < count; j++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    20, 20);
            params.leftMargin = 10;
            params.rightMargin = 10;
            view.setLayoutParams(params);
            if (j == 0) {
                view.setBackgroundResource(R.drawable.dot_red);
            } else {
                view.setBackgroundResource(R.drawable.dot_white);
            }
            productImageDotList.add(view);
            mSwitchLayout.addView(view);
        }
    }

    /**
     * Pager adapter that inflates one product_viewpager_item per picture path. The image is loaded
     * from the path appended to the image host prefix.
     */
    class ProductImageAdapter extends PagerAdapter {

        private Context mContext;
        private List<String> list;
        private static final String TAG = "ProductImageAdapter";

        public ProductImageAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their root view, which instantiateItem returns and
            // destroyItem removes.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = LayoutInflater.from(ProductDetialActivity.this).inflate(
                    R.layout.product_viewpager_item, null);

            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.image);
            ((ViewPager) container).addView(imageLayout, 0);
            // All four loading callbacks are empty, so the shared display options alone decide
            // placeholder and failure images.
            ImageLoader.getInstance()
                    .displayImage("http://cdn.shop.example/" + list.get(position),
                            imageView, DisplayImageOptionsUtil.getDisplayImageOptions(), new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                            FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {

                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
            return imageLayout;
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // A Handler bound to the calling thread's looper waits 1000 ms, then ends the load-more
        // with code 0. The detail pictures are shown only if the product and its detail list are
        // both present; otherwise the pull simply finishes.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 加载操作完成
                pullrefreshLayout.loadmoreFinish(0);
                if (productBean != null && productBean.getProductDetailList() != null) {
                    scrollView1.setIsUp(false);
                    updateListDetial();
                }
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void hide() {
    }

    @Override
    public void prefreshs() {
    }

    public void upateValue() {
        // Both prices are shown as "￥" + value + "元".
        suggestPriceText.setText("￥" + productBean.getSuggestedPrice() + "元");
        // Hides the struck-through suggested price when it equals the lowest price, for example
        // when both are 199. Nothing in this method makes it visible again.
        if (productBean.getSuggestedPrice() == productBean.getLowestPrice()) {
            suggestPriceText.setVisibility(View.GONE);
        }
        productPriceText.setText("￥" + productBean.getLowestPrice() + "元");
        // A positive open-install or flash-express value ticks the box and shows its label in the
        // dark colour. Zero or less leaves the box unticked with a gray label.
        inStore.setChecked(productBean.getOpenInstall() > 0);
        isopenflashexpress.setChecked(productBean.getIsopenflashexpress() > 0);
        inStoreText.setTextColor(getResources().getColor(productBean.getOpenInstall() > 0 ? R.color.blak_font : R.color.gray_font));
        flashText.setTextColor(getResources().getColor(productBean.getIsopenflashexpress() > 0 ? R.color.blak_font : R.color.gray_font));
        talentSum.setText("已有" + productBean.getUpcount() + "位达人推荐");
        experience.setText("已有" + productBean.getExperiencecount() + "份体验报告");
    }

    public void updateListDetial() {
        // Replaces the list reference and hands the new list to the adapter, which init built with
        // the initial empty list.
        productDetilList = productBean.getProductDetailList();
        productDetialAdapter.setData(productDetilList);

    }

    public void updateBrand() {
        BrandBean brandBean = productBean.getBrand();
        // Brand names that StringUtil.isEmpty rejects are shown as blank text.
        name.setText(StringUtil.isEmpty(brandBean.getNameCn()) ? "" : brandBean.getNameCn());
        nameen.setText(StringUtil.isEmpty(brandBean.getNameEn()) ? "" : brandBean.getNameEn());
        // Shows the brand's like count followed by "人" (people).
        detail_text.setText(brandBean.getLikeCount() + "人");
        ImageLoader.getInstance().
                displayImage("http://cdn.shop.example/" + brandBean.getLogoPath(), imaageLogo,
                        DisplayImageOptionsUtil.getDisplayImageOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the add-product flow (request 555) when it returns RESULT_OK. The loaded
        // product and the returned addProductId (0 if missing) go to this activity's result and,
        // as an AddProductEvent, to EventBus subscribers; then the screen closes.
        if (resultCode == RESULT_OK && requestCode == 555) {
            Intent intent = new Intent();
            intent.putExtra("product", productBean);
            intent.putExtra("addProductId", data.getIntExtra("addProductId", 0));
            setResult(RESULT_OK, intent);
            AddProductEvent addProductEvent = new AddProductEvent(data.getIntExtra("addProductId", 0), productBean);
            EventBus.getDefault().post(addProductEvent);
            finish();
        }
    }
}
