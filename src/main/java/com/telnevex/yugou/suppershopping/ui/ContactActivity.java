/*
 * Shows one of several web pages in a WebView and lets those pages upload an image taken from the
 * gallery or the camera. The address and header title are chosen from the "saveInt" intent extra.
 * When a page asks for a file, ReWebChomeClient calls one of the two openFileChooser callbacks,
 * which stores the page's callback and shows a choice dialog. The launched intent is kept in
 * mSourceIntent, and onActivityResult resolves a file path from it and hands a file Uri back to
 * the stored callback. Cancelling the dialog, or returning without RESULT_OK, answers the stored
 * callbacks with null and clears them.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.shopShare.ImageUtil;
import com.telnevex.yugou.suppershopping.ui.shopShare.ReWebChomeClient;
import com.telnevex.yugou.suppershopping.ui.shopShare.ReWebViewClient;
import com.telnevex.yugou.suppershopping.util.MyApplication;

import java.io.File;

/**
 * Implements OpenFileChooserCallBack so the chrome client created in onCreate can hand page file
 * requests back to this activity.
 */
public class ContactActivity extends AllBaseActivity  implements ReWebChomeClient.OpenFileChooserCallBack{

    WebView mWebView;
    private String title;
    private String url;
    private UserModel userModel;
    /**
     * Page selector from "saveInt", -1 when the extra is absent; 1 and 2 open the promote page, 3
     * contact, 4 agreement and 9 a product report list.
     */
    private int from;
    /**
     * Gallery uses 0 and camera uses 1; onActivityResult handles both codes the same way.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    /**
     * Set by the single-Uri chooser callback, while valueCallbacks is set by the Uri-array one;
     * both are answered with null and cleared on cancel.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> valueCallbacks;
    /**
     * Kept from showOptions because ImageUtil.retrievePath needs the launching intent together
     * with the result data to locate the image.
     */
    private Intent mSourceIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must follow setContentView, since it inflates the head stub that lives in the layout
        // just set.
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.term_content);
        userModel = MyApplication.getUserModel();

        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        from = getIntent().getIntExtra("saveInt", -1);
        if (from == 1) {
            url = "http://h5.shop.example/new/promote.htm";
            title = "预购达人";
        } else if (from == 2) {
            // For example, user id 12 and persion id 34 give
            // ".../promote.htm?talentid=12&invite=34".
            url = "http://h5.shop.example/new/promote.htm" + "?talentid="+userModel.getUserId()+"&invite="+userModel.getPersionId();
            title = "预购达人";
        }else if (from == 3){
            url = "http://h5.shop.example/new/contact.htm";
            title = "联系我们";
        } else if (from == 4) {
            url = "http://h5.shop.example/new/agreement.htm";
            title = "服务协议";
        }else if (from == 9) {
          // A missing productId extra yields "productid=0".
          int productId=getIntent().getIntExtra("productId",0);
            url ="http://h5.shop.example/new/reportlist.htm"+"?productid="+productId;
            title = "体验报告";
        }
        setTitle(title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // On API 16 and up, file access is allowed, but file URLs may not read other files or
        // reach other origins.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Passing this activity as the callback is what routes the page's file input to
        // openFileChooserCallBack(s).
        mWebView.setWebChromeClient(new ReWebChomeClient(this));
        mWebView.setWebViewClient(new ReWebViewClient());

          //初始化相关的dir路径
        fixDirPath();

        mWebView.loadUrl(url);
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContactActivity.this);
        alertDialog.setOnCancelListener(new ReOnCancelListener());

        alertDialog.setTitle("选择");
        alertDialog.setItems(R.array.check, new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {

                // Item 0 of R.array.check opens the gallery; any other index opens the camera.
                if (which == 0) {
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    mSourceIntent = ImageUtil.takeBigPicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                }

            }
        });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        // Returns early when no page is waiting for a file, so no path lookup is
                        // done.
                        if (mUploadMsg == null && valueCallbacks == null) {
                            return;
                        }

                        String sourcePath = ImageUtil.retrievePath(ContactActivity.this, mSourceIntent, data);
                        // The path must be non-empty and name an existing file before a Uri is
                        // sent.
                        if (!TextUtils.isEmpty(sourcePath) && (new File(sourcePath)).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            // The single-Uri callback takes priority; the array callback gets a
                            // one-element array.
                            if (mUploadMsg != null) {
                                mUploadMsg.onReceiveValue(uri);
                            }else if (valueCallbacks != null) {
                                Uri[] uris = {Uri.fromFile(new File(sourcePath))};
                                valueCallbacks.onReceiveValue(uris); //上传文件
                            }
                        } else {
                            Log.w("xj", "sourcePath empty or not exists.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            //没有选择文件时也要回复页面，否则页面的文件输入不再可用
            new ReOnCancelListener().onCancel(null);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Storing the callback before showing the dialog lets onActivityResult or the cancel
        // listener answer it later.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void openFileChooserCallBacks(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams acceptType) {
        valueCallbacks = uploadMsg;
        showOptions();
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {

            // Answering with null and clearing the field ensures a later chooser request starts
            // fresh and the page's input is released.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (valueCallbacks != null) {
                valueCallbacks.onReceiveValue(null);
                valueCallbacks = null;
            }
        }
    }
    /**
     * Creates ImageUtil's image directory, including any missing parents, when it does not exist
     * yet.
     */
    private void fixDirPath() {
        String dirPath = ImageUtil.getDirPath();
        File destDir = new File(dirPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

    }

}
