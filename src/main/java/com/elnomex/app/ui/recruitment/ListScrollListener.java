/*
 * Scroll listener for WaitListFragment. On every onScroll callback it sends a local broadcast
 * carrying the list's top offset, as computed by ListViewUtils.getListTop, so receivers in the
 * same process can follow the list position.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.AbsListView;

import com.elnomex.app.widget.ListViewUtils;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final WaitListFragment owner;

    ListScrollListener(WaitListFragment owner) {
        this.owner = owner;
    }

    /**
     * Changes of scroll state need no action; only positions are reported.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Intent listTopIntent = new Intent("com.mrjob.broadcast.NOTICEPOOL_LIST_TOP");
        listTopIntent.putExtra("LIST_TOP", ListViewUtils.getListTop(view));
        LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(listTopIntent);
    }
}
