/*
 * Checks whether the talent's resume may be opened. It posts 3 only when the call succeeds and
 * getAllowed is true, 10 with no obj for any other answer, and -2 with the AppException.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

final class CheckResumeTask implements Runnable {
	final ResumeActivity activity;

	CheckResumeTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = Message.obtain(activity.uiHandler);
		try {
			SendStatus model = activity.appContext.checkResume(activity.talentNo);
			if (model.isSuccess() && model.getAllowed()) {
				msg.what = 3;
			} else {
				msg.what = 10;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
