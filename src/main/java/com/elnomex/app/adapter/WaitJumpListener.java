package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.util.Navigator;

/**
 * Skips a waiting appointment (state 3) while the job fair is on.
 */
final class WaitJumpListener implements View.OnClickListener {

	final NoticeWaitAdapter adapter;
	private final AppointmentItem notice;

	WaitJumpListener(NoticeWaitAdapter adapter, AppointmentItem notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public final void onClick(View v) {
		if ((this.adapter.app.getCurrentMeeting() != null) && (this.adapter.app.getCurrentMeeting().getInterview() == 1)) {
			new WaitFinishThread(this.adapter, this.notice, 3).start();
		} else {
			Navigator.showToast(this.adapter.context, "招聘会暂未开始，请开始后操作");
		}
	}
}
