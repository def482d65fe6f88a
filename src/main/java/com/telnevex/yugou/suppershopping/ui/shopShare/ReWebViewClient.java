package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.webkit.WebViewClient;

/**
 * Setting it keeps the pages the user opens inside the WebView instead of a browser.
 */
public class ReWebViewClient extends WebViewClient {
}
