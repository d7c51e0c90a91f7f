/*
 * Accept handler of the past-list delete dialog. It starts a PastRemoveThread for the captured
 * notice and position.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;

final class PastRemoveConfirmListener implements View.OnClickListener {

	final PastRemoveListener removeListener;
	private final AppointmentItem notice;
	private final int position;

	PastRemoveConfirmListener(PastRemoveListener removeListener, AppointmentItem notice, int position) {
		this.removeListener = removeListener;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The position is the one captured when the row was bound.
		new PastRemoveThread(this.removeListener.adapter, this.notice, this.position).start();
	}
}
