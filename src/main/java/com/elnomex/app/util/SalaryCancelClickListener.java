package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the salary dialog: closes it and leaves the condition unchanged.
 */
final class SalaryCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;

	SalaryCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Wheel picks already saved as properties stay saved; only the condition is untouched.
		dialog.dismiss();
	}
}
