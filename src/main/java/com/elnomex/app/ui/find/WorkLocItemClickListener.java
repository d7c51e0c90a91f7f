/*
 * Handles a tap on a region row after the list has toggled it. A checked row becomes a tag while
 * fewer than three are selected; otherwise the check is reverted with a toast. An unchecked row
 * removes its tag.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.ConditionTagView;

final class WorkLocItemClickListener implements AdapterView.OnItemClickListener {

	final WorkLocActivity activity;

	WorkLocItemClickListener(WorkLocActivity workLocActivity) {
		activity = workLocActivity;

	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i,
			long l) {
		String text = ((CheckedTextView) view).getText().toString();

		// The tag's code is regionCodes[i][0], the same key that removeSelected uses to find the
		// displayed tag.
		ConditionTagView tagView = new ConditionTagView(activity, "", i, text, Dictionaries.regionCodes[i][0]);

		if (activity.list.isItemChecked(i)) {
			if (activity.selectedViews.size() >= 3) {
				Navigator.showToast(activity, "最多添加三项");
				activity.list.setItemChecked(i, false);
			}else{
				tagView.setRemoveListener(new WorkLocItemRemoveListener(this, tagView));
				activity.addSelected(tagView);
			}
		}else{
			activity.removeSelected(tagView);
		}
	}
}
