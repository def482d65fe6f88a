/*
 * Base activity that lays content under a translucent status bar, can insert a spacer sized to
 * that bar, wires a shared title bar, and lets any screen close every open subclass at once.
 * onCreate measures the status bar height, and setHeadHeight later applies it. The title setters
 * look up the bar's views lazily on first use. Each instance registers a receiver for the shared
 * action in onResume, and close() broadcasts that action so each registered activity unregisters
 * itself and finishes.
 */
package com.telnevex.yugou.suppershopping;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.util.ZZScUtil;

/**
 * activity的基类
 */
public class AllBaseActivity extends AppCompatActivity {
    public LinearLayout leftLinerLayout;
    public LinearLayout rightLineurLayout;
    public TextView titleView;
    public ImageView rightImageView;
    public TextView settingTextView;
    /**
     * Status bar height in pixels on API 19 and later, otherwise 0. setHeadHeight copies it into
     * the spacer's layout height, or zeroes it when isShowAll is set.
     */
    public int height;
    public View viewHead;
    /**
     * Subclasses set this before calling setHeadHeight to skip the spacer stub and draw under the
     * status bar.
     */
    public boolean isShowAll = false;
    public ViewStub viewStub = null;
    /**
     * Broadcast action shared by close() and every instance's receiver.
     */
    public static final String action = "AttributePAGENAME";


    public boolean isInflate = false;
    /**
     * Tracks registration so onResume never registers twice and onDestroy only unregisters a
     * receiver that onReceive has not already removed, since unregistering the same receiver twice
     * throws.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status needs KITKAT. Below it the content starts beneath the bar, so the
        // spacer height stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            height = ZZScUtil.getStatusBarHeight(this);
        } else {
            height = 0;
        }
    }

    public void setHeadHeight() {
        if (isShowAll) {
            height = 0;
        } else {
            // Must run after setContentView and at most once, because inflate replaces the stub
            // and a second findViewById(R.id.head) returns null.
            viewStub = (ViewStub) findViewById(R.id.head);
            viewStub.inflate();
            viewHead = findViewById(R.id.viewHead);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHead.getLayoutParams();
            lp.height = height;
            viewHead.setLayoutParams(lp);
        }
    }

    public void setTitle(String titleStr) {
        if (!isInflate) {
            isInflate();
        }

        // Appending an empty string turns a null title into the text "null" rather than passing
        // null to setText.
        titleView.setText(titleStr + "");
    }

    /**
     * 设置title左边监听
     *
     * @param l
     */

    public void setLeft(View.OnClickListener l) {
        if (!isInflate) {
            isInflate();
        }
        if (l != null) {
            leftLinerLayout.setOnClickListener(l);
        }

    }

    /**
     * type  为1的时候是图片
     * type  为0的时候是文字
     *
     * @param type
     * @param iconRes
     * @param l
     */
    public void setRight(int type, int iconRes, String text, View.OnClickListener l) {
        if (!isInflate) {
            isInflate();
        }
        // Type 1 shows the icon only for a non-zero resource id, type 0 sets the text, and any
        // other type just attaches the listener.
        if (type == 1 && iconRes != 0) {
            rightImageView.setImageDrawable(getResources().getDrawable(iconRes));
            rightImageView.setVisibility(View.VISIBLE);
        }
        if (type == 0) {
            settingTextView.setText("" + text);
        }
        if (l != null) {
            rightLineurLayout.setOnClickListener(l);
        }

    }

    /**
     * Caches the title bar views from the current content view. The setters call it on first use,
     * so the layout holding these ids must already be set.
     */
    public void isInflate() {
        leftLinerLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        rightLineurLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        titleView = (TextView) findViewById(R.id.textView_title);
        rightImageView = (ImageView) findViewById(R.id.imageView_setting);
        settingTextView = (TextView) findViewById(R.id.setting_text);
        isInflate = true;
    }

    public void goActivity(Class<?> activity) {
        Intent i = new Intent(getApplicationContext(), activity);
        startActivity(i);
    }

    public void goActivity(Class<?> activity, int intValue) {
        Intent i = new Intent(getApplicationContext(), activity);
        // The value travels under the key "saveInt" for the started activity to read.
        i.putExtra("saveInt", intValue);
        startActivity(i);
    }

    public void goActivity(Class<?> activity, int intValue, int requestCode) {
        Intent i = new Intent(getApplicationContext(), activity);
        i.putExtra("saveInt", intValue);
        startActivityForResult(i, requestCode);
    }


    public void close(){
        Intent intent = new Intent();
        intent.setAction(action);
        // This activity's own receiver also gets the broadcast, but finish() follows at once
        // without waiting for it.
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            registerReceiver(broadcastReceiver, filter);
            receiverRegistered = true;
        }
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering here and clearing the flag keeps onDestroy from unregistering the same
            // receiver again.
            unregisterReceiver(this);
            receiverRegistered = false;
            ((Activity)context).finish();
        }
    };
}
