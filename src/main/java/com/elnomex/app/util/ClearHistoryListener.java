/*
 * Handles the clear button of the history dialog: it deletes the stored history file, empties the
 * caller's list in place and closes the dialog.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;

import com.elnomex.app.company.AppContext;

import java.util.ArrayList;

final class ClearHistoryListener implements View.OnClickListener {
	private final AppContext context;
	private final ArrayList list;
	private final Dialog dialog;

	ClearHistoryListener(AppContext application, ArrayList list, Dialog dialog) {
		this.context = application;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		context.deleteFile("accurate_history_key");
		// Clearing in place matters because the same list object was also handed to the history
		// item click listener.
		list.clear();
		dialog.dismiss();
	}
}
