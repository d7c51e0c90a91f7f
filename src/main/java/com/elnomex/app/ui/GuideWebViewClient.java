/*
 * WebView client that keeps every link navigation inside the same WebView. It loads the URL itself
 * and reports the load as handled.
 */
package com.elnomex.app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GuideWebViewClient extends WebViewClient {

    final GuideWebviewActivity webActivity;

    GuideWebViewClient(GuideWebviewActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
