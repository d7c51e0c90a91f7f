/*
 * Broadcasts the list's top offset from ListViewUtils.getListTop under the LIST_TOP extra on every
 * scroll callback, for any local receiver of that action; scroll state changes are ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.AbsListView;

import com.elnomex.app.widget.ListViewUtils;

final class PastNoticePoolScrollListener implements AbsListView.OnScrollListener {

	private final PastNoticePoolFragment fragment;

	PastNoticePoolScrollListener(PastNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Intent intent = new Intent("com.mrjob.broadcast.NOTICEPOOL_LIST_TOP");
		intent.putExtra("LIST_TOP", ListViewUtils.getListTop(view));
		LocalBroadcastManager.getInstance(fragment.activity)
		.sendBroadcast(intent);
	}
}
