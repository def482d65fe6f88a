/*
 * Loads brands grouped by key from the server and shows them in one flat list, with a row for each
 * key followed by that key's brands, next to a vertical strip with one label per key. queryBrand
 * fills indexKeys, height, newList and selector in its async response, and getIndexView and the
 * strip's touch handler then read them, so they depend on that response having arrived. Touching
 * the strip scrolls the list to the touched key's row. Tapping a row opens BrandActivity_new. The
 * activity is registered on EventBus from onCreate until onDestroy and closes itself when a
 * matching AddProductEvent arrives.
 */
package com.telnevex.yugou.suppershopping.ui.brand;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.shopShare.AllBrand.Brand;
import com.telnevex.yugou.suppershopping.ui.shopShare.AllBrand.ListViewAdapter;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 品牌列表
 */
public class AllBrandActivity extends AllBaseActivity {
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Overlay that shows the touched key while the strip is held; it is hidden the rest of the
     * time.
     */
    @InjectView(R.id.tv)
    TextView tv;
    private Dialog dialog;
    private ListViewAdapter adapter;
    /**
     * Flat rows for the adapter: for each key, a row with brand ID 0 and the key as its name, then
     * that key's brands.
     */
    private List<Brand> newList;
    /**
     * Sorted group keys with "#" moved to the end, one strip label each.
     */
    private String[] indexKeys;

    @InjectView(R.id.layout)
    LinearLayout layout;

    /**
     * Passed on unchanged to the brand screen; it stays null when the intent has no "from" extra.
     */
    private String from = null;
    /**
     * Maps each key to the position of its own row in newList.
     */
    private HashMap<String, Integer> selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_brand);
        // Must run before layout and tv are used below, since it assigns them.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        try {
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }
        // Created before queryBrand, which shows it.
        dialog = ProgressDialog.getProgressDialogInstance(this, false);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBrandActivity.this.finish();
            }
        });
        setTitle("品牌列表");
        // The strip stays transparent until a touch turns it dark.
        layout.setBackgroundColor(Color.parseColor("#00ffffff"));
        tv.setVisibility(View.GONE);
        // Asynchronous, so the list and the strip stay empty until the response arrives.
        queryBrand();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AllBrandActivity.this, BrandActivity_new.class);
                intent.putExtra("from", from);
                // Key rows carry brand ID 0, so tapping a key row passes 0 as saveInt.
                intent.putExtra("saveInt", newList.get(i).getBrandID());
                startActivityForResult(intent, 99);
            }
        });
    }

    public void queryBrand() {
        // When offline, only a toast is shown and no request is sent.
        if (!HttpUtil.isNetworkConnected(this)) {
            DialogUtil.showToast(this, getString(R.string.common_internet_message));
        } else {
            dialog.show();
            JSONObject obj = new JSONObject();
            // The body {"topmenId":0} is AES-encrypted with Constants.BASEKEY and sent as the form
            // field "data". If encryption throws, s stays null and the request is still sent.
            obj.put("topmenId", 0);
            String s = null;
            try {
                s = AesUtil.Encrypt(obj.toJSONString(), Constants.BASEKEY).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", s);
            OkHttpClientManager.ResultCallback<String> stringCallback = new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a network failure the user sees the generic toast and the spinner is
                    // closed.
                    DialogUtil.showToast(AllBrandActivity.this, getString(R.string.common_jsonnull_message));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = null;
                    try {
                        // If parsing fails, jsonObject stays null and the generic toast at the end
                        // is shown.
                        jsonObject = JSON.parseObject(StringUtil.convertString(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The spinner is dismissed before the branches, so success and failure both
                    // hide it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (jsonObject != null) {
                        if (StringUtil.isYes(jsonObject.getString("result"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int k = 0;
                            newList = new ArrayList<Brand>();
                            // Each key of data is a group label that maps to an array of brand
                            // objects.
                            Set<String> keys = data.keySet();
                            indexKeys = keys.toArray(new String[0]);
                            // Each key gets an equal share of the strip's measured height, e.g.
                            // 520 px / 26 keys = 20 px. Data with no key adds no label.
                            height = layout.getMeasuredHeight() / Math.max(indexKeys.length, 1);
                            // "#" sorts before letters, so keys {"B","#","A"} become
                            // ["#","A","B"], and the shift below turns that into ["A","B","#"].
                            Arrays.sort(indexKeys);
                            if (indexKeys.length > 0 && "#".equals(indexKeys[0])) {
                                for (int i = 0; i < indexKeys.length - 1; i++) {
                                    indexKeys[i] = indexKeys[i + 1];
                                }
                                indexKeys[indexKeys.length - 1] = "#";
                            }
                            // Labels are built only after height and the final key order are set.
                            getIndexView();
                            selector = new HashMap<String, Integer>();
                            // k counts rows already added. For A with two brands and B with one: A
                            // is at 0, its brands at 1 and 2, B at 3 and its brand at 4, so
                            // selector holds {A:0, B:3}.
                            for (String s : indexKeys) {
                                JSONArray brandArray = data.getJSONArray(s);
                                Brand brand = new Brand();
                                brand.setBrandID(0);
                                brand.setBrandName(s);
                                newList.add(brand);
                                selector.put(s, k);
                                List<Brand> list = JSONArray.parseArray(brandArray.toJSONString(), Brand.class);
                                k++;
                                for (int i = 0; i < list.size(); i++) {
                                    newList.add(list.get(i));
                                    k++;
                                }
                            }
                            // The adapter is built once the whole flat list is complete.
                            adapter = new ListViewAdapter(AllBrandActivity.this, newList);
                            listView.setAdapter(adapter);
                        } else {
                            DialogUtil.showToast(AllBrandActivity.this, jsonObject.getString("msg"));
                        }
                    } else {
                        DialogUtil.showToast(AllBrandActivity.this, getString(R.string.common_jsonnull_message));
                    }
                }
            };
            OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/showbrand.do", new OkHttpClientManager.Param[]{param}, stringCallback);
        }
    }

    public void getIndexView() {
        // All labels share one params object: wrap-content width, and a height equal to the
        // per-key share computed in onResponse.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, height);
        for (int i = 0; i < indexKeys.length; i++) {
            final TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setText(indexKeys[i]);
            tv.setPadding(10, 0, 10, 0);
            tv.setTextColor(getResources().getColor(R.color.blak_font));
            layout.addView(tv);
            // Each pass of the loop sets a listener on the whole strip and replaces the previous
            // one, so the one set last handles touches. All of them run the same code.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float currentY = event.getY();
                    // For example, with height 20, y = 65 gives 3.25, which truncates to index 3.
                    // A small negative y such as -5 gives -0.25, which truncates toward zero to 0,
                    // the first key. A y below -20 gives a negative index and is skipped.
                    int selectIndex = (int) (currentY / height);
                    if (selectIndex > -1 && selectIndex < indexKeys.length) {
                        String key = indexKeys[selectIndex];
                        if (selector.containsKey(key)) {
                            int pos = selector.get(key);
                            // Positions in selector count only adapter rows, so the list's header
                            // views are added before scrolling.
                            if (listView.getHeaderViewsCount() > 0) {
                                listView.setSelectionFromTop(pos + listView.getHeaderViewsCount(), 0);//有 header 时需要加上 header 数量
                            } else {
                                listView.setSelectionFromTop(pos, 0);
                            }
                            AllBrandActivity.this.tv.setVisibility(View.VISIBLE);
                            AllBrandActivity.this.tv.setText(indexKeys[selectIndex]);
                        }
                    }
                    // DOWN darkens the strip. UP and CANCEL clear it and hide the overlay. MOVE
                    // only triggers the scroll done above.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layout.setBackgroundColor(Color.parseColor("#606060"));
                            break;
                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_OUTSIDE:

                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            layout.setBackgroundColor(Color.parseColor("#00ffffff"));
                            AllBrandActivity.this.tv.setVisibility(View.GONE);
                            break;
                    }
                    // Consuming every event keeps the rest of the gesture, including its moves,
                    // coming to this listener.
                    return true;
                }
            });

        }
    }

    @Subscribe
    public void onEventMainThread(AddProductEvent event) {
        int addProductId = event.getAddProductId();
        // An event with ID 0 is ignored. Any other ID closes this screen.
        if (addProductId != 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
