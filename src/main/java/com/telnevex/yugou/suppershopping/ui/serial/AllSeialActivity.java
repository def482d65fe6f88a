/*
 * Hosts two switchable pages of issues, official and the user's own, in one frame. Each tab index,
 * 0 or 1, ties a title TextView, an underline view and a fragment together; changeTab recolours
 * the headers while hideFragment and setTab swap fragments inside one transaction that setTab
 * commits. Fragments are added once under a tag and afterwards only hidden or shown, so their
 * state survives tab switches. The selected index is saved with the instance state, so a recreated
 * activity restores the highlight and reuses the tagged fragments.
 */
package com.telnevex.yugou.suppershopping.ui.serial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.ui.serial.fragment.GlelaSerialFragment;
import com.telnevex.yugou.suppershopping.ui.serial.fragment.MySerialFragment;

/**
 * 期刊资讯管理
 */
public class AllSeialActivity extends AllBaseActivity {
    /**
     * 官方期刊页面
     */
    public static final String GLELASERIAL = "glela";
    /**
     * 我的期刊页面
     */
    public static final String MYSERIAL = "mySerial";

    /**
     * 官方期刊按钮
     */
    @InjectView(R.id.glelaSerial)
    TextView glelaSerial;
    /**
     * 官方期刊底部
     */
    @InjectView(R.id.glelaSerialText)
    View glelaSerialText;
    /**
     * 我的期刊按钮
     */
    @InjectView(R.id.mySerial)
    TextView mySerial;
    /**
     * 我的期刊底部
     */
    @InjectView(R.id.cmySerialText)
    View cmySerialText;
    /**
     * 内容填充框架
     */
    @InjectView(R.id.content)
    FrameLayout content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_seial);
        // Injection must follow setContentView so the bound views exist, and it must precede init,
        // which puts them into the tab arrays.
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("期资讯管理");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init(savedInstanceState);
    }

    /**
     * fragmentManager
     */
    private FragmentManager fragmentManager;
    /**
     * fragmentTransaction
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * 官方期刊页面
     */
    private Fragment glelaSerialFragment;
    /**
     * 我的期刊页面
     */
    private Fragment mySerialFragment;
    /**
     * textViews
     */
    private TextView[] textViews;
    /**
     * bottomViews
     */
    private View[] bottomViews;
    /**
     * 当前position
     */
    private int position;

    /**
     * 初始化
     * @param savedInstanceState savedInstanceState
     */
    public void init(Bundle savedInstanceState) {
        // Array order fixes the tab indices: slot 0 is the official tab and slot 1 the user's tab,
        // matching the numbers passed to changeTab and setTab.
        textViews = new TextView[]{glelaSerial, mySerial};
        bottomViews = new View[]{glelaSerialText, cmySerialText};
        fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragments itself, so they are only
        // looked up by tag and no transaction is committed here; adding them again would put a
        // second copy in the frame.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            glelaSerialFragment = fragmentManager.findFragmentByTag(GLELASERIAL);
            mySerialFragment = fragmentManager.findFragmentByTag(MYSERIAL);
            changeTab(position);
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The caller picks the first tab with the position extra; without it the official tab
            // (0) opens.
            position = getIntent().getIntExtra("position", 0);
            changeTab(position);
            fragmentTransaction = fragmentManager.beginTransaction();
            // On a fresh start no fragment exists yet, so the hide step does nothing and setTab
            // adds the chosen page and commits.
            hideFragment(fragmentTransaction);
            setTab(position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that init reads back.
        outState.putInt("position", position);
    }

    /**
     * 改变head
     *
     * @param pos pos
     */
    private void changeTab(int pos) {
        // A pos outside 0 to 1 leaves every header black with its underline gone.
        for (int i = 0; i < textViews.length; i++) {
            if (i == pos) {
                textViews[i].setTextColor(getResources().getColor(R.color.red));
                bottomViews[i].setVisibility(View.VISIBLE);
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                bottomViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置页面
     *
     * @param pos pos
     */
    private void setTab(int pos) {
        // Other values set no fragment and leave position unchanged, but the pending transaction
        // is still committed.
        if (pos == 0) {
            position = 0;
            if (glelaSerialFragment == null) {
                glelaSerialFragment = new GlelaSerialFragment();
                Bundle args= new Bundle();
                args.putInt("brandId",0);
                glelaSerialFragment.setArguments(args);
                // The tag lets init find this fragment again after recreation; brandId 0 is passed
                // as its argument.
                fragmentTransaction.add(R.id.content, glelaSerialFragment, GLELASERIAL);
            } else {
                fragmentTransaction.show(glelaSerialFragment);
            }
        } else if (pos == 1) {
            position = 1;
            if (mySerialFragment == null) {
                mySerialFragment = new MySerialFragment();
                Bundle args= new Bundle();
                args.putInt("brandId",0);
                mySerialFragment.setArguments(args);
                fragmentTransaction.add(R.id.content, mySerialFragment, MYSERIAL);
            } else {
                fragmentTransaction.show(mySerialFragment);
            }
        }
        // setTab commits the transaction held in the field, so every caller must begin a fresh one
        // first; a transaction cannot be committed twice.
        fragmentTransaction.commit();
    }

    /**
     * 隐藏页面
     *
     * @param transaction ft
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (glelaSerialFragment != null) {
            transaction.hide(glelaSerialFragment);
        }
        if (mySerialFragment != null) {
            transaction.hide(mySerialFragment);
        }
    }

    /**
     * 官方期刊
     */
    @OnClick(R.id.glelaRe)
    void checkGlela() {
        changeTab(0);
        // Hiding both pages first means the one shown or added by setTab is the only visible page
        // in the frame.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        setTab(0);
    }

    /**
     * 我的期刊
     */
    @OnClick(R.id.myRe)
    void checkMy() {
        changeTab(1);
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        setTab(1);
    }
}
