/*
 * On each scroll, calls the hosting context's ActionCallback.execute. With a non-empty adapter, it
 * then starts a load when the footer is last visible and records the page index. It also compares
 * the list's vertical offset with the stored one to tell the float button which way the list
 * moved. Scroll-state changes record whether a fling is in progress, and every non-fling state
 * triggers an adapter refresh.
 */
package com.elnomex.app.widget;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Validator;

final class FloatButtonScrollListener implements android.widget.AbsListView.OnScrollListener {

    final CustomListViewWithFloatButton listView;

    FloatButtonScrollListener(CustomListViewWithFloatButton custom) {
        listView = custom;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int firstVisible, int visibleCount, int totalCount) {
        ((ActionCallback) listView.getContext()).execute();
        if (listView.adapter == null || listView.adapter.getCount() == 0) {
            return;
        }

        boolean footerLast = false;
        try {
            footerLast = abslistview.getPositionForView(listView.footerView) == abslistview.getLastVisiblePosition();
        } catch (Exception exception) {
        }

        int footerState = Validator.toIntSafely(listView.listView.getTag());
        // Loads more only when the footer is last visible and the tag reads 1; the load then fires
        // onLoadStart.
        if (footerLast && footerState == 1) {
            listView.showLoading();
            listView.listener.onLoadStart();
        }

        // Integer division: a first visible position of 37 gives page 3.
        listView.pageIndex = firstVisible / 10;
        int offset = CustomListViewWithFloatButton.computeListScrollY(listView);
        // Equal offsets change nothing; for example, a stored 100 and a new 140 call
        // onScrolledDown and store 140.
        if (offset != listView.scrollPosition) {
            if (offset > listView.scrollPosition) {
                listView.floatButton.onScrolledDown();
            } else if (offset < listView.scrollPosition) {
                listView.floatButton.onScrolledUp();
            }
            listView.scrollPosition = offset;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int state) {
        // The adapter refreshes once scrolling settles.
        if (state == SCROLL_STATE_FLING) {
            listView.flinging = true;
        } else {
            // The adapter must be a BaseAdapter here, or this cast throws.
            listView.flinging = false;
            ((BaseAdapter) listView.adapter).notifyDataSetChanged();
        }
    }
}
