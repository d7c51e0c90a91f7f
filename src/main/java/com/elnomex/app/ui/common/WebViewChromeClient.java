/*
 * Chrome client that mirrors WebView loading progress on the activity's progress bar, hiding the
 * bar when a load completes.
 */
package com.elnomex.app.ui.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
	final WebViewActivity activity;
	WebViewChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// At 100 the bar is hidden. A later value below 100, such as 10 when the next page starts,
		// makes the second check show it again.
		if (newProgress == 100)
			activity.progressBar.setVisibility(View.INVISIBLE);
		if (activity.progressBar.getVisibility() == View.INVISIBLE && newProgress != 100)
			activity.progressBar.setVisibility(View.VISIBLE);
	}

}
