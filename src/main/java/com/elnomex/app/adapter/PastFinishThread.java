/*
 * Worker thread that asks the app to update an appointment's state with type 2 for the notice's
 * meeting, appointment and talent numbers. It then reports the outcome as a Message to the
 * adapter's resultHandler.
 */
package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.BaseResult;

final class PastFinishThread extends Thread {

	final NoticePastAdapter adapter;
	private final AppointmentItem notice;
	private final int type;

	PastFinishThread(NoticePastAdapter adapter, AppointmentItem notice) {
		this.adapter = adapter;
		this.notice = notice;
		this.type = 2;
	}

	@Override
	public final void run() {
		// obtain sets resultHandler as the target, so sendToTarget at the end delivers there.
		Message msg = Message.obtain(this.adapter.resultHandler);
		try {
			// This network call runs off the UI thread. The success flag selects what 1 or -1 with
			// the server message, while an AppException yields what -2 with the exception as obj.
			BaseResult result = this.adapter.app.updateAppointmentState(this.notice.getMeetingNo(), this.notice.getAppointmentNo(), this.notice.getTalentNo(), this.type);
			if (result.isSuccess()) {
				// 通知UI
				msg.what = 1;
				msg.obj = result.getMessage();
			} else {
				// 失败通知UI
				msg.what = -1;
				msg.obj = result.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			// 系统异常通知UI
			msg.what = -2;
			msg.obj = e;
		}
		// Sent in every outcome, so the handler hears back once per run.
		msg.sendToTarget();
	}
}
