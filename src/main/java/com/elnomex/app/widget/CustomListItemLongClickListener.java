/*
 * Forwards long clicks on list rows to CustomListListener.onItemLongClick.
 */
package com.elnomex.app.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 普通列表项目长点击事件监听器
 * 
 */
final class CustomListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final CustomListView listView;

	CustomListItemLongClickListener(CustomListView customlistview) {
		listView = customlistview;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterview, View view,
			int position, long id) {
		boolean result;
		// A long press on the footer returns false and is not consumed.
		if (view == listView.footerView) {
			result = false;
		} else {
			if (listView.adapter != null) {
				listView.listener.onItemLongClick(position);
			}
			// Any other row consumes the press, even when no adapter is set and nothing is
			// forwarded.
			result = true;
		}
		return result;
	}

}
