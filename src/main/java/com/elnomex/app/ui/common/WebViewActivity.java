/*
 * Generic screen that shows the page given by the "url" intent extra under the "title" extra, with
 * JavaScript enabled. WebViewChromeClient drives the progress bar, and WebViewErrorClient reveals
 * a no-connection view when loading fails. The back key steps through the WebView's history before
 * it closes the screen.
 */
package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

/**
 * 公用的显示网页界面的类
 */
public class WebViewActivity extends BaseActivity {

    private TextView titleView;

    private ImageView backButton;

    /**
     * Static so that clearCache can reach it without an instance; it holds the WebView of the most
     * recently created screen.
     */
    private static WebView webView;

    /**
     * Package-private so WebViewChromeClient can update and hide it.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        initSlidingMenu(this);
        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(Navigator.createFinishListener(this));

        titleView = (TextView) findViewById(R.id.title);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new WebViewErrorClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is history, and only then falls through to
        // the default behaviour, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing if no screen has been created yet; otherwise it clears that WebView's cache,
     * including files on disk.
     */
    public static void clearCache() {
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
