/*
 * Builds a dialog from the material_dialog layout with no window title, and fills its title and
 * message from the constructor. Both buttons start with a listener that only dismisses the dialog.
 * setOnAcceptButtonClickListener replaces the accept listener with one that dismisses the dialog
 * and then runs the given callback.
 */
package com.elnomex.app.widget.MaterialDesign;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elnomex.app.R;

/**
 * Confirmation dialog with a title, a message, and accept and cancel buttons; both buttons close
 * it, and accept then runs its listener.
 */
public class MaterialDialog extends Dialog {
	private final ButtonFlat acceptButton;
	private final ButtonFlat cancelButton;

	public MaterialDialog(Context context, String title, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.material_dialog);
		((TextView) findViewById(R.id.material_dialog_title)).setText(title);
		((TextView) findViewById(R.id.material_dialog_message)).setText(message);
		acceptButton = (ButtonFlat) findViewById(R.id.material_dialog_accept);
		cancelButton = (ButtonFlat) findViewById(R.id.material_dialog_cancel);
		// With a null callback the listener does nothing but dismiss the dialog.
		acceptButton.setOnClickListener(new MaterialDialogButtonListener(this, null));
		cancelButton.setOnClickListener(new MaterialDialogButtonListener(this, null));
	}

	public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
		// Each call wraps the listener anew, so a later call replaces the earlier callback, and a
		// null listener turns accept back into a plain close.
		acceptButton.setOnClickListener(new MaterialDialogButtonListener(this, listener));
	}

	public void setAcceptButtonText(String text) {
		acceptButton.setLabel(text);
	}

	public void setCancelButtonText(String text) {
		cancelButton.setLabel(text);
	}
}
