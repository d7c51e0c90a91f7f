/*
 * Click handler for the accept button of the past-list finish dialog. It starts a PastFinishThread
 * for the notice, but only when the current meeting reports interview state 1. Otherwise it shows
 * a toast.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.util.Navigator;

final class PastFinishConfirmListener implements View.OnClickListener {

	/**
	 * Gives access to the adapter, and through it the app, context and resultHandler.
	 */
	final PastFinishListener finishListener;
	private final AppointmentItem notice;

	PastFinishConfirmListener(PastFinishListener finishListener, AppointmentItem notice) {
		this.finishListener = finishListener;
		this.notice = notice;
	}

	@Override
	public final void onClick(View v) {
		if (this.notice != null) {
			// 判断招聘会是否已开始
			if ((this.finishListener.adapter.app.getCurrentMeeting() != null) && (this.finishListener.adapter.app.getCurrentMeeting().getInterview() == 1)) {
				// No request is made unless the current meeting exists and getInterview() returns
				// 1; the toast text says the job fair has not started yet.
				new PastFinishThread(this.finishListener.adapter, this.notice).start();
			} else {
				Navigator.showToast(this.finishListener.adapter.context, "招聘会暂未开始，请开始后尝试");
			}
		}
	}
}
