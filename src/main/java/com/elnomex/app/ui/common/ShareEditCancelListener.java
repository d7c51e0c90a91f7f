/*
 * Cancel listener for a ShareEditActivity dialog; onCancel takes no action, so cancelling leaves
 * the activity's state unchanged.
 */
package com.elnomex.app.ui.common;

import android.content.DialogInterface;

final class ShareEditCancelListener implements DialogInterface.OnCancelListener {
	final ShareEditActivity activity;
	ShareEditCancelListener(ShareEditActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
	}
}
