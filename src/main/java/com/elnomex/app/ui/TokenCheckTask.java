/*
 * Runnable that asks AppContext to verify the chat login and always sends one message to Main's
 * messageHandler, with what set to 3 only on success.
 */
package com.elnomex.app.ui;

import android.os.Message;

import com.elnomex.app.company.AppException;

final class TokenCheckTask implements Runnable {
	final Main mainActivity;

	TokenCheckTask(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void run() {
		Message message = Message.obtain(mainActivity.messageHandler);
		try {
			if (mainActivity.appContext.verifyChatLogin().isSuccess()) {
				message.what = 3;
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		message.sendToTarget();
	}
}
