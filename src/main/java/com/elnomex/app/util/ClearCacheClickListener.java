package com.elnomex.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elnomex.app.company.AppContext;

/**
 * Clear button of the clear-cache dialog: closes it and clears the cache off the UI thread.
 */
final class ClearCacheClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Dialog dialog;

	ClearCacheClickListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The cast needs the application to be an AppContext. The result returns to the activity
		// through CacheClearHandler.
		new CacheClearThread((AppContext) activity.getApplication(), new CacheClearHandler(activity)).start();
	}
}
