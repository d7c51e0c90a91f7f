/*
 * Calls addFavorite for the activity's talentNo and reports the outcome to the activity's
 * uiHandler: 6 with the status on success, -1 with the server message on refusal, and -2 with the
 * AppException if the call throws.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

/**
 * Adds the talent to the favorites in the background.
 */
final class AddFavoriteTask implements Runnable {
	final ResumeActivity activity;
	
	AddFavoriteTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = Message.obtain(activity.uiHandler);
		try {
			SendStatus sendStatus = activity.appContext.addFavorite(activity.talentNo);
			if (sendStatus.isSuccess()) {
				msg.what = 6;// 收藏成功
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
