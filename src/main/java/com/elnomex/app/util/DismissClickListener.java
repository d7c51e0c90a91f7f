/*
 * Closes the dialog given at construction and does nothing else.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the clear-cache dialog.
 */
final class DismissClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
