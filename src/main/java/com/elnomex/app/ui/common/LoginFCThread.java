package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;

/**
 * Logs in off the main thread and posts one Message using the codes 1, 0 and -1.
 */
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
		Message localMessage = Message.obtain(activity.handler);
		try {
			LoginInfo loginInfo = activity.appContext.login(username, password);
			if (loginInfo.isSuccess()) {
				localMessage.what = 1;
				localMessage.obj = loginInfo;
			} else {
				// A rejected login clears any stored login so stale credentials do not remain.
				activity.appContext.clearLoginInfo();
				localMessage.what = 0;
				localMessage.obj = loginInfo.getMessage();
			}
		} catch (AppException localAppException) {
			localAppException.printStackTrace();
			localMessage.what = -1;
			localMessage.obj = localAppException;
		}
		localMessage.sendToTarget();
	}
}
