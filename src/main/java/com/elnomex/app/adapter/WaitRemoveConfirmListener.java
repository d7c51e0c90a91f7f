/*
 * Accept handler of the wait-list delete dialog. It starts a WaitRemoveThread for the notice and
 * the row position captured at bind time.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;

final class WaitRemoveConfirmListener implements View.OnClickListener {

	final WaitRemoveListener removeListener;
	private final AppointmentItem notice;
	private final int position;

	WaitRemoveConfirmListener(WaitRemoveListener removeListener, AppointmentItem notice, int position) {
		this.removeListener = removeListener;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Each accept click starts a new thread.
		new WaitRemoveThread(this.removeListener.adapter, this.notice, this.position).start();
	}
}
