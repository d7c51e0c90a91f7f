package com.elnomex.app.ui.recruit;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: reloads the job list and the first page of records.
 */
final class ResumeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ReceiveFragment fragment;

	ResumeRefreshListener(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// A pull runs the same reload as the update broadcast and the retry action.
		this.fragment.reloadList();
	}
}
