package com.elnomex.app.widget.MaterialDesign;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then runs the button's own listener if it has one.
 */
final class MaterialDialogButtonListener implements View.OnClickListener {
	private final Dialog dialog;
	private final View.OnClickListener listener;

	MaterialDialogButtonListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed first, so the listener runs with it already closing.
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
