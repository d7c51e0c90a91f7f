/*
 * Send button of the interview invitation dialog: hands the current message text and the station
 * spinner's position to ResumeActivity.submitApplication, then dismisses.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnomex.app.ui.resume.ResumeActivity;

final class SendClickListener implements View.OnClickListener {
	private final ResumeActivity activity;
	private final EditText text;
	private final Spinner spinner;
	private final Dialog dialog;

	SendClickListener(ResumeActivity activity, EditText content, Spinner stationSpinner, Dialog dialog) {
		this.activity = activity;
		this.text = content;
		this.spinner = stationSpinner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The station is passed as its position in the spinner, not as text. The message is
		// whatever the field holds, including the user's edits.
		activity.submitApplication(text.getText().toString(), spinner.getSelectedItemPosition());
		dialog.dismiss();
	}
}
