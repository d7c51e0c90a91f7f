/*
 * WebView client that, when a load fails, reveals the activity's CustomLoadingView and shows its
 * no-connection message before passing the error on to the default handling.
 */
package com.elnomex.app.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnomex.app.R;
import com.elnomex.app.widget.CustomLoadingView;

final class WebViewErrorClient extends WebViewClient
{

	final WebViewActivity activity;
	WebViewErrorClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		// The view is looked up by id on each error rather than kept in a field.
		CustomLoadingView loadingView = (CustomLoadingView)activity
				.findViewById(R.id.webivew_loading);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showNoConnectMessage();
		super.onReceivedError(view, errorCode, description,
				failingUrl);
	}
}
