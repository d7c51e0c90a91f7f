/*
 * The tapped position indexes the list passed in, so that list must follow the order of the rows
 * shown. The chosen SearchCondition goes to TalentsListActivity with its built query as the title
 * and search_type 2.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.ui.find.TalentsListActivity;

/**
 * A picked history entry runs that saved search again, as the search button does.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final Dialog dialog;
	private final Activity activity;
	/**
	 * This is a raw list; its elements are cast to SearchCondition on a tap, so any other element
	 * type throws ClassCastException.
	 */
	private final java.util.ArrayList list;

	HistoryItemClickListener(Dialog dialog, Activity activity, java.util.ArrayList list) {
		this.dialog = dialog;
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchCondition condition = (SearchCondition) list.get(position);
		Intent searchIntent = new Intent(activity, TalentsListActivity.class);
		Bundle searchData = new Bundle();
		searchData.putString("title", condition.buildQuery());
		searchData.putSerializable("condition", condition);
		searchData.putInt("search_type", 2);
		searchIntent.putExtras(searchData);
		dialog.dismiss();
		activity.startActivity(searchIntent);
	}
}
