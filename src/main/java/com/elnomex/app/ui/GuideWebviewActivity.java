package com.elnomex.app.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.elnomex.app.R;

/**
 * Shows the web page named by the "url" extra; links open in place.
 */
public class GuideWebviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_webview);
		WebView webView = (WebView) findViewById(R.id.guide_webview);
		webView.setWebViewClient(new GuideWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.guide_webview_close).setOnClickListener(new GuideWebviewCloseClickListener(this));
	}
}
