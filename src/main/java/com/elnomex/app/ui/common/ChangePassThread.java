/*
 * Background thread that calls changePassword off the main thread and reports back through the
 * activity's handler. The message codes must match ChangePassHandler's branches: 1 with the result
 * on success, -1 with the server message on refusal, and -2 with the AppException.
 */
package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class ChangePassThread extends Thread {
	
	private final String oldPassword;
	private final String newPassword;
	final ChangePassActivity activity;
	ChangePassThread(ChangePassActivity activity, String oldPassword, String newPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	public final void run() {
		// Obtaining the message from activity.handler sets its target, so sendToTarget delivers it
		// on the handler's thread without a separate post call.
		Message message = Message.obtain(activity.handler);
		try {
			BaseResult result = activity.appContext.changePassword(
					oldPassword,
					newPassword);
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
		// One message is sent whichever branch ran, so the handler can dismiss the loading dialog.
		message.sendToTarget();
	}
}
