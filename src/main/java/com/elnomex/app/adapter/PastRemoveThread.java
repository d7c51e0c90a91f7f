/*
 * Worker thread that deletes the notice's appointment through the app. On success it posts a
 * ListItemRemover to the adapter's handler for the captured position. It then sends a result
 * Message to that handler: what 0 with the result, -1 with the server message, or -2 with the
 * AppException.
 */
package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.BaseResult;

final class PastRemoveThread extends Thread {

	final NoticePastAdapter adapter;
	private final AppointmentItem notice;
	private final int position;

	PastRemoveThread(NoticePastAdapter adapter, AppointmentItem notice, int position) {
		this.adapter = adapter;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public final void run() {
		// A bare Message has no target; it reaches the handler through sendMessage below.
		Message msg = new Message();
		try {
			BaseResult result = this.adapter.app.deleteAppointment(this.notice.getAppointmentNo());
			if (result.isSuccess()) {
				// 通知UI
				msg.what = 0;
				// The list change is posted to the handler's thread rather than made on this
				// worker thread. Because it is enqueued before the result message, it runs first.
				msg.obj = result;
				// 更新列表数据
				this.adapter.handler.post(new ListItemRemover(this.adapter.noticeList.getAppointments(), this.position));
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
		// Sent in all three outcomes.
		this.adapter.handler.sendMessage(msg);
	}
}
