/*
 * Runs the version check off the UI thread and reports the outcome to the given handler as one
 * message: what 1 with the VersionInfo, 0 with the server's message, or -1 with the AppException.
 */
package com.elnomex.app.util;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.api.ApiClient;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.VersionInfo;

final class UpdateCheckThread extends Thread {

	private final Handler handler;

	UpdateCheckThread(final UpdateManager updater, Handler handler) {
		super();
		this.updater = updater;
		this.handler = handler;
	}

	final UpdateManager updater;

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			// Only AppException is caught; if the application context is not an AppContext, the
			// cast throws and no message is sent.
			VersionInfo version = ApiClient
					.checkVersion((AppContext) updater.context
							.getApplicationContext());
			if (version.isSuccess()) {
				msg.what = 1;
				msg.obj = version;
			} else {
				msg.what = 0;
				msg.obj = version.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		this.handler.sendMessage(msg);
	}

}
