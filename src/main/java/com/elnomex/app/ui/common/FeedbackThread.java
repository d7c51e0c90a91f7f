/*
 * Background thread that sends activity.feedback through sendFeedback and posts the outcome to the
 * activity's handler using the codes 1, -1 and -2.
 */
package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class FeedbackThread extends Thread {

	
	final FeedbackActivity activity;
	FeedbackThread(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = Message.obtain(activity.handler);
		try {
			// run reads activity.feedback, so that field must be filled in before the thread
			// starts.
			BaseResult result = activity.appContext.sendFeedback(activity.feedback);
			if (result.isSuccess()) {
				message.what = 1;
				message.obj = result;
			} else {
				message.what = -1;
				message.obj = result.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -2;
			message.obj = e;
		}
		message.sendToTarget();

	}
}
