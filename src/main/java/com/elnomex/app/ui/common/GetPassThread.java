/*
 * Background thread that asks retrievePassword to recover the password for an account. It posts 1,
 * -1 or -2 to the activity's handler for GetPassHandler.
 */
package com.elnomex.app.ui.common;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class GetPassThread extends Thread {
	
	private final String account;
	final GetPassActivity activity;
	
	
	GetPassThread(GetPassActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	public final void run() {
		Message message = Message.obtain(activity.handler);
		try {
			// recoverMethod is read from the static field when run executes, so a change made
			// after the thread starts but before this line takes effect.
			BaseResult result = activity.appContext.retrievePassword(account, GetPassActivity.recoverMethod);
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
