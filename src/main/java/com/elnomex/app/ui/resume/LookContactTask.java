/*
 * Sends the trimmed text of lookContactEdit, read when the task runs, with talentNo to
 * lookContact. It posts 8 with the status, -1 with the server message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

final class LookContactTask implements Runnable {
	final ResumeActivity activity;
	
	LookContactTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = Message.obtain(activity.uiHandler);
		try {
			SendStatus sendStatus = activity.appContext.lookContact(activity.talentNo, activity.lookContactEdit.getText().toString().trim());
			if (sendStatus.isSuccess()) {
				msg.what = 8;
				msg.obj = sendStatus;
			} else {
				msg.what = -1;
				msg.obj = sendStatus.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
