package com.elnomex.app.ui.receive;

import android.os.Message;

import com.elnomex.app.model.BaseResult;
import com.elnomex.app.company.AppException;

/**
 * Deletes one session on a worker thread. It always sends exactly one message to messageHandler:
 * 1, -1 or -2.
 */
final class DeleteSessionTask implements Runnable {

	final SessionListActivity activity;
	private final String sessionNo;

	DeleteSessionTask(final SessionListActivity activity,
			final String sessionNo) {
		this.activity = activity;
		this.sessionNo = sessionNo;
	}

	@Override
	public final void run() {
		final Message message = Message.obtain(activity.messageHandler);
		try {
			final BaseResult baseResult = activity.appContext.deleteSession(sessionNo);
			if (baseResult.isSuccess()) {
				message.what = 1;
				message.obj = baseResult;
			} else {
				message.what = -1;
				message.obj = baseResult.getMessage();
			}
		} catch (AppException exception) {
			exception.printStackTrace();
			message.what = -2;
			message.obj = exception;
		}
		message.sendToTarget();
	}

}
