package com.elnomex.app.service;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Asks the server for the unread message count every POLL_INTERVAL while the user is logged in,
 * and posts it (what 1, arg1 = count) to the service's handler.
 */
final class NoticePollTask implements Runnable {
	final CoreService service;
	private final AppContext appContext;

	NoticePollTask(CoreService service, AppContext appContext) {
		this.service = service;
		this.appContext = appContext;
	}

	@Override
	public final void run() {
		while (service.running) {
			if (appContext.isLogin()) {
				try {
					BaseResult result = appContext.getNewNotice();
					if (result.isSuccess()) {
						Message.obtain(service.handler, 1, result.getComAllNew(), 0).sendToTarget();
					}
				} catch (AppException e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(CoreService.POLL_INTERVAL);
			} catch (InterruptedException e) {
			}
		}
	}
}
