/*
 * Forwards a WebView page's file-chooser requests to the OpenFileChooserCallBack given at
 * construction. That callback must not be null, since each request calls it without a check.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the web page's file-chooser requests to the callback.
 */
public class ReWebChomeClient extends WebChromeClient {
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * Called by WebViews before Android 5.0.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture argument is dropped; only the callback and the accept type are passed on.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.openFileChooserCallBacks(filePathCallback, fileChooserParams);
        // Returning true tells the WebView the request is handled here, so the callback must later
        // answer filePathCallback, even with null.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void openFileChooserCallBacks(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams acceptType);
    }
}
