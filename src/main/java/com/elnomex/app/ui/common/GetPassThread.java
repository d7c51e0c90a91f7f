package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Asks the server to resend the password for the given account using the current recoverMethod.
 */
final class GetPassThread extends Thread {
	
	private final String account;
	final GetPassActivity activity;
	
	
	GetPassThread(GetPassActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	public final void run() {
		Message localMessage = Message.obtain(activity.handler);
		try {
			// recoverMethod is static and is read when the thread runs, so changing it before that
			// point changes the request.
			BaseResult localBaseResult = activity.appContext.retrievePassword(account, GetPassActivity.recoverMethod);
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
