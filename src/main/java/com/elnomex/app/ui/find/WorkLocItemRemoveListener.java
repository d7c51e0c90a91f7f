/*
 * Removes a region tag picked in this session. It unchecks the tag's row in the single region
 * list, then clears the tag from the activity's state.
 */
package com.elnomex.app.ui.find;

import android.view.View;

import com.elnomex.app.widget.ConditionTagRemoveListener;
import com.elnomex.app.widget.ConditionTagView;

final class WorkLocItemRemoveListener implements ConditionTagRemoveListener {

	final WorkLocItemClickListener parent;
	private final ConditionTagView itemView;

	WorkLocItemRemoveListener(WorkLocItemClickListener workLocItemClickLister,
			ConditionTagView conditionTagView) {
		parent = workLocItemClickLister;
		itemView = conditionTagView;
	}

	@Override
	public final void onRemove(View view) {
		// getType gives back the row index the tag was built with, which is the position in list.
		int i = ((ConditionTagView) view).getType();
		parent.activity.list.setItemChecked(i, false);
		parent.activity.removeSelected(itemView);
	}
}
