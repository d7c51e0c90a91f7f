/*
 * Cancel button for the login screen: it finishes with result code 100, unlike the 101 that
 * LoginFCHandler sets after a successful login.
 */
package com.elnomex.app.ui.common;

import android.view.View;

final class LoginFCCancelListener implements View.OnClickListener {
	
	final LoginFCActivity activity;
	LoginFCCancelListener(LoginFCActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.setResult(100);
		activity.finish();
	}
}
