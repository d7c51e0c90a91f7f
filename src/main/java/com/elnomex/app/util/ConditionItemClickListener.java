package com.elnomex.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elnomex.app.model.SearchCondition;

/**
 * A picked row of a condition list: shows its label and stores its code (the label too, for the
 * salary list) in the search condition, then closes the dialog.
 */
final class ConditionItemClickListener implements AdapterView.OnItemClickListener {
	private final ArrayAdapter adapter;
	private final Dialog dialog;
	private final SearchCondition condition;
	private final TextView textView;
	private final String[][] resources;
	private final int which;

	ConditionItemClickListener(ArrayAdapter adapter, Dialog dialog, Activity activity, SearchCondition condition, TextView view, String[][] resources, int which) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.condition = condition;
		this.textView = view;
		this.resources = resources;
		this.which = which;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter holds one String label per row.
		String label = (String) adapter.getItem(position);
		textView.setText(label);
		// resources must list rows in the adapter's order, because resources[position][0] is taken
		// as that row's code. which selects the condition field to write.
		Dialogs.updateCondition(which, condition, resources[position][0], label);
		dialog.dismiss();
	}
}
