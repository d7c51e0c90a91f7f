package com.elnomex.app.ui.find;

import android.view.View;
import android.widget.AdapterView;

/**
 * Caps a multi-choice list at three checked work locations; a fourth selection is unchecked again
 * as soon as it is made.
 */
final class WorkLocItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final WorkLocActivity activity;

	WorkLocItemSelectedListener(final WorkLocActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// The cap counts the views already held by the activity, so the limit is three.
		if (this.activity.selectedViews.size() >= 3) {
			this.activity.list.setItemChecked(pos, false);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
