/*
 * Background thread that logs in with the given username and password and posts a LoginInfo (1), a
 * refusal message (0) or an AppException (-1) to the activity's handler.
 */
package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;

final class LoginFCThread extends Thread {
	
	
	private final String username;
	private final String password;
	final LoginFCActivity activity;
	LoginFCThread(LoginFCActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		Message message = Message.obtain(activity.handler);
		try {
			LoginInfo loginInfo = activity.appContext.login(username, password);
			if (loginInfo.isSuccess()) {
				message.what = 1;
				message.obj = loginInfo;
			} else {
				// A refused login also wipes any stored login info, so stale credentials don't
				// stay after the server rejects them.
				activity.appContext.clearLoginInfo();
				message.what = 0;
				message.obj = loginInfo.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -1;
			message.obj = e;
		}
		message.sendToTarget();
	}
}
