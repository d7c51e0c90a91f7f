/*
 * Serves as the list's load-more listener: each click calls loadData, fetching the page after
 * data's last one, or the same page again after a failure.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

final class FinishNoticePoolRetryListener implements View.OnClickListener {

	private final FinishNoticePoolFragment fragment;

	FinishNoticePoolRetryListener(FinishNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadData();
	}
}
