package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Sends activity.feedback, which has to be set before start, and posts one result Message.
 */
final class FeedbackThread extends Thread {

	
	final FeedbackActivity activity;
	FeedbackThread(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message localMessage = Message.obtain(activity.handler);
		try {
			// Reads the activity field when the thread runs, not when it is constructed.
			BaseResult localBaseResult = activity.appContext.sendFeedback(activity.feedback);
			if (localBaseResult.isSuccess()) {
				localMessage.what = 1;
				localMessage.obj = localBaseResult;
			} else {
				localMessage.what = -1;
				localMessage.obj = localBaseResult.getMessage();
			}
		} catch (AppException localAppException) {
			localAppException.printStackTrace();
			localMessage.what = -2;
			localMessage.obj = localAppException;
		}
		localMessage.sendToTarget();

	}
}
