/*
 * Removes a restored region tag by parsing its saved index string back into a row; for example,
 * "5" unchecks row 5 before the tag leaves the activity's state.
 */
package com.elnomex.app.ui.find;

import android.view.View;

import com.elnomex.app.widget.ConditionTagRemoveListener;
import com.elnomex.app.widget.ConditionTagView;

final class WorkLocRestoreRemoveListener implements ConditionTagRemoveListener {
	final WorkLocActivity activity;

	private final String valueInfo[];
	private final ConditionTagView itemView;

	WorkLocRestoreRemoveListener(WorkLocActivity workLocActivity, String valueInfo[],
			ConditionTagView itemView) {
		activity = workLocActivity;
		this.valueInfo = valueInfo;
		this.itemView = itemView;
	}

	@Override
	public final void onRemove(View view) {
		activity.list.setItemChecked(Integer.valueOf(valueInfo[1])
				.intValue(), false);
		activity.removeSelected(itemView);
	}
}
