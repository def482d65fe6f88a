/*
 * Shows a brand's detail screen: a header with the brand's images, names, like count and category
 * chips, above a three-page ViewPager of series, products and stores that a row of tabs switches
 * between. onCreate injects the views, registers with EventBus, reads the brand id from the
 * intent, wires the tabs, builds the pager and then calls queryBrand, which posts the encrypted id
 * and fills the header when the reply arrives. Tab clicks only move the pager, and the
 * page-selected callback restyles the tabs, so taps and swipes end in the same state.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.OrderViewPagerAdapter;
import com.telnevex.yugou.suppershopping.bean.brand.BrandBean;
import com.telnevex.yugou.suppershopping.bean.brand.SerialTypeBean;
import com.telnevex.yugou.suppershopping.cusView.CircleImageView;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrandActivity_new extends AllBaseActivity {

    private static final String TAG = "BrandActivity_new";

    private ArrayList<Fragment> fragmentsList;
    private int bottomLineWidth;

    private int position_one;
    private int position_two;
    private int position_three;

    private Resources resources;

    /**
     * Page index order is 0 series, 1 product, 2 store; it is updated only in onPageSelected.
     */
    private int currIndex = 0;// 当前页卡编号
    private int offset = 0;

    /**
     * Taken from the "saveInt" extra, 0 when absent; sent to the server in queryBrand and given to
     * every fragment as the "brandId" argument.
     */
    private int brandId;

    private BrandBean brandBean;
    private int goTo;
    private Dialog dialog;

    /**
     * Parallel arrays indexed by tab position: index i in each array belongs to the same tab, in
     * the same order as the pages in fragmentsList.
     */
    private TextView textViews[];
    private View bottomViews[];
    private ImageView imageViews[];
    private String from = null;

    @InjectView(R.id.id_stickynavlayout_indicator) RelativeLayout idStickynavlayoutIndicator;
    @InjectView(R.id.id_stickynavlayout_viewpager) ViewPager idStickynavlayoutViewpager;

    @InjectView(R.id.brand_logo) CircleImageView brandLogo;
    @InjectView(R.id.name_li) LinearLayout nameLi;

    @InjectView(R.id.brand_tab_product) ImageView brandTabProduct;
    @InjectView(R.id.brand_tab_serial) ImageView brandTabSerial;
    @InjectView(R.id.brand_tab_store) ImageView brandTabStore;
    @InjectView(R.id.brand_serial_image) ImageView brandSerialImage;
    @InjectView(R.id.brand_eh_name) TextView brandEhName;
    @InjectView(R.id.brand_zh_name) TextView brandZhName;
    @InjectView(R.id.brand_like_count) TextView brandLikeCount;
    @InjectView(R.id.brand_product_txt) TextView brandProductTxt;
    @InjectView(R.id.brand_product_b) View brandProductB;
    @InjectView(R.id.brand_product) RelativeLayout brandProduct;
    @InjectView(R.id.brand_serial_txt) TextView brandSerialTxt;
    @InjectView(R.id.brand_serial_b) View brandSerialB;
    @InjectView(R.id.brand_serial) RelativeLayout brandSerial;
    @InjectView(R.id.brand_store_txt) TextView brandStoreTxt;
    @InjectView(R.id.brand_store_b) View brandStoreB;
    @InjectView(R.id.brand_store) RelativeLayout brandStore;
    @InjectView(R.id.serial_category_container)
    LinearLayout serialCategoryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_activity_new);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before InitTextView and InitViewPager, which use the injected fields.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);

        // Created before queryBrand runs, because queryBrand shows it right away.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);

        setHeadHeight();
        setLeft(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getIntent();
        brandId = getIntent().getIntExtra("saveInt", 0);

        try {
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }

        setTitle("品牌详情");
        // InitTextView fills the tab arrays before InitViewPager triggers the first page
        // selection, which calls changeTab on them.
        InitTextView();
        InitViewPager();
        queryBrand();
    }

    // 头标指针初始化
    private void InitTextView() {
        // Series, product, store: this matches the page order in fragmentsList and the indices
        // given to MyOnClickListener below.
        textViews = new TextView[] {brandSerialTxt, brandProductTxt, brandStoreTxt};
        bottomViews = new View[] {brandSerialB, brandProductB, brandStoreB};
        imageViews = new ImageView[] {brandTabSerial, brandTabProduct, brandTabStore};
        brandSerial.setOnClickListener(new MyOnClickListener(0));
        brandProduct.setOnClickListener(new MyOnClickListener(1));
        brandStore.setOnClickListener(new MyOnClickListener(2));

    }

    /**
     * 初始化ViewPager
     */

    private void InitViewPager() {

        // 初始化fragment
        fragmentsList = new ArrayList<Fragment>();
        // getExtras() is used directly, so the intent is expected to carry extras; both values
        // default to 0 when their key is absent.
        goTo = getIntent().getExtras().getInt("goTo", 0);
        brandId = getIntent().getExtras().getInt("saveInt", 0);

        Fragment serialFragment = SerialFragment_new.newInstance("123");
        Fragment storeFragment = StoreFragment_new.newInstance("" + brandId);
        Fragment productFragment = ProductFragment_new.newInstance("" + brandId);

        // All three fragments receive this one Bundle, so each reads the same "brandId".
        Bundle args = new Bundle();
        args.putInt("brandId", brandId);

        serialFragment.setArguments(args);
        storeFragment.setArguments(args);
        productFragment.setArguments(args);

        fragmentsList.add(serialFragment);
        fragmentsList.add(productFragment);
        fragmentsList.add(storeFragment);


        idStickynavlayoutViewpager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), fragmentsList));
        // With three pages, a limit of 3 lets the pager keep every page instead of releasing
        // off-screen ones.
        idStickynavlayoutViewpager.setOffscreenPageLimit(3);
        idStickynavlayoutViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The listener is set before this call, so opening on the product page goes through
        // onPageSelected and highlights tab 1.
        idStickynavlayoutViewpager.setCurrentItem(1);
    }


    /**
     * Gives only the tab at pos the selected look: red text, visible underline view and the
     * highlighted icon from getImageId; every other tab gets black text, a GONE underline and the
     * gray icon. For pos 2 the store tab turns red while series and product turn black; a pos
     * outside 0..2 leaves every tab unselected.
     */
    private void changeTab(int pos) {
        for (int i = 0; i < textViews.length; i++) {
            if (i == pos) {
                textViews[i].setTextColor(getResources().getColor(R.color.red));
                bottomViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setImageResource(getImageId(i, true));
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                bottomViews[i].setVisibility(View.GONE);
                imageViews[i].setImageResource(getImageId(i, false));
            }
        }
    }

    /**
     * Bound to one tab index; it only moves the pager, and the resulting page selection restyles
     * the tabs through MyOnPageChangeListener.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            idStickynavlayoutViewpager.setCurrentItem(index);
        }
    };

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Both swipes and tab clicks arrive here, so this is where the selected page is
            // recorded and the tabs are restyled.
            currIndex = index;
            changeTab(index);
        }

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * With no network it only shows a toast and sends nothing. Otherwise it shows the progress
     * dialog, encrypts the JSON {"id": brandId} with AesUtil and Constants.BASEKEY, and posts it
     * as the form field "data"; the header is filled later in the callback.
     */
    public void queryBrand() {
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            dialog.show();

            JSONObject object = new JSONObject();
            object.put("id", brandId);
            String postStr = null;
            try {
                // If encryption throws, the trace is printed and postStr stays null, and the
                // request is still built with that value.
                postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();

            } catch (Exception e) {
                e.printStackTrace();
            }


            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);

            OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request shows the generic error toast and closes the dialog if it
                    // is still up.
                    DialogUtil.showToast(BrandActivity_new.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String result) {
                    JSONObject obj = null;
                    try {
                        // Any exception while converting or parsing leaves obj null, which leads
                        // to the generic error toast below.
                        obj = JSON.parseObject(StringUtil.convertString(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed before branching, so success, a server-side failure and an
                    // unparseable reply all leave the dialog dismissed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (obj != null) {


                        // StringUtil.isYes decides on the "result" field; on a no, the server's
                        // "msg" text is shown instead.
                        if (StringUtil.isYes(obj.getString("result"))) {
                            JSONObject dataObject = obj.getJSONObject("data");
                            brandBean = JSON.toJavaObject(dataObject, BrandBean.class);

                            //初始化显示
                            ImageLoader.getInstance().displayImage("http://cdn.shop.example/"
                                            + brandBean.getBackImgPath(),
                                    brandSerialImage, DisplayImageOptionsUtil.getDisplayImageOptions());

                            ImageLoader.getInstance().displayImage("http://cdn.shop.example/"
                                            + brandBean.getBrandLogo(),
                                    brandLogo, DisplayImageOptionsUtil.getDisplayImageOptions());

                            // An empty name is shown as an empty string.
                            brandEhName.setText("" + (StringUtil.isEmpty(brandBean.getBrandEName()) ? "" : brandBean.getBrandEName()));
                            brandZhName.setText("" + (StringUtil.isEmpty(brandBean.getBrandName()) ? "" : brandBean.getBrandName()));

                            // The like count is followed by a line break and a fixed label, so it
                            // shows on two lines.
                            brandLikeCount.setText(brandBean.getLikeCount() + "\n热衷粉");
                            // Old chips are removed first so that a repeated query replaces the
                            // categories instead of adding a second set.
                            serialCategoryContainer.removeAllViews();
                            for (int i = 0; i < brandBean.getCatalogList().size(); i++) {
                                SerialTypeBean typeBean = brandBean.getCatalogList().get(i);
                                TextView categoryView = new TextView(BrandActivity_new.this);
                                // setTextSize(12) is in sp, while the padding of 10 and 5 and the
                                // left margin of 20 below are in pixels.
                                categoryView.setTextSize(12);
                                categoryView.setText(typeBean.getName());
                                categoryView.setTextColor(Color.WHITE);
                                categoryView.setBackgroundResource(R.drawable.border_red);
                                categoryView.setPadding(10, 5, 10, 5);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.leftMargin = 20;
                                categoryView.setLayoutParams(params);
                                serialCategoryContainer.addView(categoryView);
                            }


                        } else {
                            DialogUtil.showToast(BrandActivity_new.this, obj.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(BrandActivity_new.this, getString(R.string.common_jsonnull_message));
                    }

                }
            };
            String serverUrl = "http://api.shop.example/front/brand/detail/search.do";
            OkHttpClientManager.postAsyn(serverUrl, new OkHttpClientManager.Param[]{param}, callback);
        }
    }

    /**
     * Maps a tab position and selected state to its icon: 0 series, 1 product, 2 store, each with
     * a highlighted and a gray image. For example, getImageId(1, false) returns goodsgray. Any
     * other pos keeps the initial pinpaihong.
     */
    public int getImageId(int pos, boolean isShow) {
        int imageId = R.mipmap.pinpaihong;
        switch (pos) {
            case 0:
                if (isShow) {
                    imageId = R.mipmap.pinpaihong;
                } else {
                    imageId = R.mipmap.pinpaihui;
                }
                break;
            case 1:
                if (isShow) {
                    imageId = R.mipmap.goodred;
                } else {
                    imageId = R.mipmap.goodsgray;
                }
                break;
            case 2:
                if (isShow) {
                    imageId = R.mipmap.shopgred;
                } else {
                    imageId = R.mipmap.shopgray;
                }
                break;
            default:
                break;

        }

        return imageId;
    }


    @Subscribe
    public void onEventMainThread(AddProductEvent event) {
        // Only a nonzero product id closes this screen; an id of 0 is ignored.
        if (event.getAddProductId() != 0)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
