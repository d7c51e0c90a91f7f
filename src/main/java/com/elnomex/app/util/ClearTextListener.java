/*
 * Resets one search condition from its list dialog: the shown text is emptied,
 * Dialogs.updateCondition clears the matching field of the condition, and the dialog closes.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elnomex.app.model.SearchCondition;

final class ClearTextListener implements android.view.View.OnClickListener {
	private final TextView textView;
	private final Activity activity;
	private final int index;
	private final SearchCondition condition;
	private final Dialog dialog;

	ClearTextListener(TextView view, Activity activity, int index, SearchCondition condition, Dialog dialog) {
		this.textView = view;
		this.activity = activity;
		this.index = index;
		this.condition = condition;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		textView.setText("");
		// Both value and salary are empty, so for index 8 the two salary bounds are set to empty
		// strings instead of being parsed.
		Dialogs.updateCondition(index, condition, "", "");
		dialog.dismiss();
	}
}
