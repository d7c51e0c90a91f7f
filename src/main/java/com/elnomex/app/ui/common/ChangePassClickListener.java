/*
 * Main-thread handler for the password-change screen that turns the codes posted by
 * ChangePassThread into UI. Success logs the user out and closes the screen, -1 shows the server's
 * message, and -2 shows the exception's own error display.
 */
package com.elnomex.app.ui.common;

import android.view.View;

final class ChangePassClickListener implements View.OnClickListener {
	final ChangePassActivity activity;
	ChangePassClickListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.submitChange(activity.oldPasswordInput.getText().toString(), activity.newPasswordInput.getText()
				.toString(), activity.confirmPasswordInput.getText().toString());
	}
}
