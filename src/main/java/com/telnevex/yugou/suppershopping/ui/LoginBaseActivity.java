/*
 * Base activity that gives screens a translucent status bar and a shared header bar. onCreate
 * measures the status bar height on KitKat and later, and uses 0 on older versions. setHeadHeight
 * inflates the head stub and sizes a spacer view to that height, so content sits below the status
 * bar. setTitle, setLeft and setRight look up the header views through isInflate the first time
 * any of them runs, so they need the inflated header to be present. The goActivity overloads start
 * activities and can pass a "saveInt" extra, which ContactActivity reads to pick its page.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.content.Intent;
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

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.util.ZZScUtil;

public  class LoginBaseActivity extends AppCompatActivity {
    /**
     * Status bar height in pixels; 0 below KitKat, and reset to 0 when isShowAll skips the header.
     */
    public int height;
    public View viewHead;
    public TextView titleView;
    public  TextView settingTextView;
    public ImageView rightImageView;
    public  LinearLayout leftLinerLayout;
    public  LinearLayout rightLineurLayout;
    /**
     * When true, setHeadHeight inflates no header, so the header setters find no views.
     */
    public boolean isShowAll = false;
    public ViewStub viewStub = null;
    /**
     * Guards the one-time view lookup done by isInflate().
     */
    public boolean isInflate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = getWindow();
           // Translucent status bar lets content draw underneath it, which is why the header
           // spacer is sized to its height.
           window.setFlags(
                   WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                   WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            height = ZZScUtil.getStatusBarHeight(this);
        } else {
            height = 0;
        }
    }

    /**
     * 查找头部
     */

    public void setHeadHeight() {
        if (isShowAll) {
            height = 0;
        } else {
            viewStub = (ViewStub) findViewById(R.id.head);
            // A ViewStub is replaced by its layout when inflated, so this path should run once per
            // layout.
            viewStub.inflate();
            viewHead = (View) findViewById(R.id.viewHead);
            LinearLayout.LayoutParams barLayoutParams = (LinearLayout.LayoutParams) viewHead.getLayoutParams();
            // The spacer takes exactly the status bar height, for example 0 on pre-KitKat devices.
            barLayoutParams.height = height;
            viewHead.setLayoutParams(barLayoutParams);
        }
    }

    /**
     * 初始化标题
     *
     * @param title 标题文字
     */
    public void setTitle(String title) {
        if (!isInflate) {
            isInflate();

        }
        // Appending "" turns a null title into the text "null" instead of passing null.
        titleView.setText(title + "");
    }

    /**
     * 设置左边按钮点击事件
     *
     * @param listener 点击事件，为null时不设置
     */
    public void setLeft(View.OnClickListener listener) {
        if (!isInflate) {
            isInflate();
        }
        if (listener != null){
            leftLinerLayout.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边图片返回标题
     *
     * @param type     1 显示图标，0 显示文字
     * @param resID    图标id
     * @param rightStr 右边按钮文字
     * @param listener 点击事件，为null时不设置
     */
    public void setRight(int type, int resID, String rightStr, View.OnClickListener listener) {
        if (!isInflate) {
            isInflate();
        }
        // Type 1 with resID 0 leaves the image unchanged; a type other than 0 or 1 only sets the
        // listener.
        if (type == 1) {
            if (resID != 0) {
                rightImageView.setImageDrawable(getResources().getDrawable(resID));
                rightImageView.setVisibility(View.VISIBLE);
            }
        }
        if (type == 0) {
            settingTextView.setText(rightStr + "");
        }


        if (listener != null){

            rightLineurLayout.setOnClickListener(listener);
        }

    }

    /**
     * 加载控件
     */
    public void isInflate() {
        // Looks up the views in the current content view, so it must run after the head stub is
        // inflated.
        leftLinerLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        rightLineurLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        titleView = (TextView) findViewById(R.id.textView_title);
        rightImageView = (ImageView) findViewById(R.id.imageView_setting);
        settingTextView = (TextView) findViewById(R.id.setting_text);
        isInflate = true;
    }

    /**
     * 跳转到指定Activity
     *
     * @param clazz 跳转目标Activity.class
     */
    public void goActivity(Class<?> clazz) {
        Intent intent = null;
        intent = new Intent(getApplicationContext(), clazz);
        startActivity(intent);
    }

    /**
     * 跳转到指定Activity
     *
     * @param clazz 跳转目标Activity.class
     * @param saveInt    传递类型标志值
     */
    public void goActivity(Class<?> clazz, int saveInt) {
        Intent intent = null;
        intent = new Intent(getApplicationContext(), clazz);
        // "saveInt" is the key ContactActivity reads to choose which page to show.
        intent.putExtra("saveInt", saveInt);
        startActivity(intent);
    }

    /**
     * 跳转到指定Activity并等待返回结果
     *
     * @param clazz       跳转目标Activity.class
     * @param saveInt          传递类型标志值
     * @param requestCode 请求码
     */
    public void goActivity(Class<?> clazz, int saveInt, int requestCode) {
        Intent intent = null;
        intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra("saveInt", saveInt);
        // The result returns to this activity's onActivityResult with the given requestCode.
        startActivityForResult(intent, requestCode);
    }

}
