/*
 * Send button of the meeting invitation dialog: submits the current message text through
 * ResumeActivity.submitApplication and dismisses.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elnomex.app.ui.resume.ResumeActivity;

final class SendMeetingListener implements View.OnClickListener {
	private final ResumeActivity activity;
	private final EditText text;
	private final Dialog dialog;

	SendMeetingListener(ResumeActivity activity, EditText content, Dialog dialog) {
		this.activity = activity;
		this.text = content;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// This dialog has no station spinner, so -1 is passed in the position argument.
		activity.submitApplication(text.getText().toString(), -1);
		dialog.dismiss();
	}
}
