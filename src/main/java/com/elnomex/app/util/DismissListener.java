/*
 * Closes the dialog it was built with on any click; the hour range picker uses it as its cancel
 * button.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
