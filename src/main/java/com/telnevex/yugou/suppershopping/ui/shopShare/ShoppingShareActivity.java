/*
 * Entry screen offering search, all brands and all products; each tap starts the matching
 * activity, and only the brand path passes on this screen's "from" extra. It listens on the
 * default EventBus between onCreate and onDestroy and closes itself once an event reports a
 * product added.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.ui.brand.AllBrandActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品分享：搜索商品、全部品牌、全部商品的入口；添加商品成功后关闭
 */
public class ShoppingShareActivity extends AllBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_share);
        // Paired with unregister in onDestroy; without that, the bus would keep delivering events
        // to a destroyed screen.
        EventBus.getDefault().register(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("商品分享");
        findViewById(R.id.serchEntry).setOnClickListener(this);
        findViewById(R.id.brandEntry).setOnClickListener(this);
        findViewById(R.id.productEntry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.serchEntry:
                intent.setClass(this, SerchActivity.class);
                break;
            case R.id.brandEntry:
                intent.setClass(this, AllBrandActivity.class);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                break;
            // Of the three views this screen gives its listener, productEntry is the one that
            // lands here.
            default:
                intent.setClass(this, AllProductActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(AddProductEvent event) {
        // An event carrying id 0 leaves the screen open; any other id finishes it.
        if (event.getAddProductId() != 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
