package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

/**
 * Fetches the chat send status for the talent. Posts 4 with the model on success. On server
 * failure the message is still sent, but with what left at 0 and no obj.
 */
final class LoadSendStatusTask implements Runnable {
	final ResumeActivity activity;
	
	LoadSendStatusTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run(){
		// The message is bound to the activity's handler, and sendToTarget below delivers it
		// there.
		Message msg = Message.obtain(activity.uiHandler);
		try {
			SendStatus model = activity.appContext.getSessionSendStatus(activity.talentNo);
			// There is no else branch, so a failed status still arrives, with what 0 and obj null.
			if (model.isSuccess()) {
				msg.what = 4;
				msg.obj = model;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
