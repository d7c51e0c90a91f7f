/*
 * Confirms the chosen regions by having WorkLocActivity store its result and finish.
 */
package com.elnomex.app.ui.find;

import android.view.View;

final class WorkLocOkClickListener implements View.OnClickListener {

	final WorkLocActivity activity;

	WorkLocOkClickListener(WorkLocActivity workLocActivity) {
		activity = workLocActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.returnResult();
	}
}
