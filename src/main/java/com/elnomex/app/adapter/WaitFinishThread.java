package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.BaseResult;

/**
 * Sets an appointment's state on a worker thread and posts the outcome to resultHandler.
 */
final class WaitFinishThread extends Thread {

	final NoticeWaitAdapter adapter;
	private final AppointmentItem notice;
	private final int type;

	WaitFinishThread(NoticeWaitAdapter adapter, AppointmentItem notice, int type) {
		this.adapter = adapter;
		this.notice = notice;
		// 2 finishes the appointment, 3 skips it.
		this.type = type;
	}

	@Override
	public final void run() {
		// The message is bound to resultHandler, so sendToTarget delivers it there rather than to
		// handler.
		Message msg = Message.obtain(this.adapter.resultHandler);
		try {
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
		msg.sendToTarget();
	}
}
