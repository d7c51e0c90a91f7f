/*
 * On every scroll callback, publishes the first visible position, visible count and total count to
 * SessionListActivity's static setters. It then calls the hosting context's
 * ActionCallback.execute, so that context must implement ActionCallback. With a non-empty adapter,
 * it starts a load when the footer is the last visible row and the list's tag reads 1, and it
 * records the page index. It enables the refresh layout only while the first row sits flush at the
 * top.
 */
package com.elnomex.app.widget;

import android.widget.AbsListView;

import com.elnomex.app.ui.receive.SessionListActivity;
import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Validator;

final class CustomListViewScrollListener implements android.widget.AbsListView.OnScrollListener {

	final CustomListView listView;

	CustomListViewScrollListener(CustomListView customListView) {
		listView = customListView;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int firstVisible,
			int visibleCount, int totalCount) {
		SessionListActivity.setPageStart(firstVisible);
		SessionListActivity.setVisibleCount(visibleCount);
		SessionListActivity.setLastCount(totalCount);
		((ActionCallback) listView.getContext()).execute();

		if (listView.adapter == null || listView.adapter.getCount() == 0) {
			return;
		}

		boolean refreshEnabled = false;
		boolean footerLast = false;

        try {
            // Footer lookup errors are swallowed and leave footerLast false.
            if (abslistview.getPositionForView(listView.footerView) == abslistview.getLastVisiblePosition()) {
                footerLast = true;
            }
		} catch (Exception exception) {
		}

		int footerState = Validator.toIntSafely(listView.listView.getTag());
		if (footerLast && footerState == 1) {
			listView.showLoading();
			listView.listener.onLoadStart();
		}

        // Integer division: a first visible position of 25 gives pageIndex 2.
        listView.pageIndex = firstVisible / 10;
        if (listView.refreshLayout == null) {
            return;
        }

		if (listView.listView != null && listView.listView.getChildCount() > 0) {
			boolean firstItemShown = listView.listView.getFirstVisiblePosition() == 0;
			// A top of 0 means the first child is not partly scrolled off the top edge.
			boolean firstRowAtTop = listView.listView.getChildAt(0).getTop() == 0;
			if (firstItemShown && firstRowAtTop) {
				refreshEnabled = true;
			}
		}

        listView.refreshLayout.setEnabled(refreshEnabled);
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int state) {
	}

}
