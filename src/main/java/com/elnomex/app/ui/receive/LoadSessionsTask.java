package com.elnomex.app.ui.receive;

import android.os.Message;

import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.company.AppException;

/**
 * Fetches a page on a worker thread. Refresh requests reply with 2 (replace) and others with 1
 * (append).
 */
final class LoadSessionsTask implements Runnable {

	final SessionListActivity activity;
	private final int pageIndex;
	private final int pageSize;
	private final boolean refresh;

	LoadSessionsTask(final SessionListActivity activity, final int pageIndex,
			final int pageSize, final boolean refresh) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		final Message message = Message.obtain(activity.pageHandler);
		try {
			final ChatSessionPage pageData = activity.appContext.getSessionList(
					pageIndex, pageSize);
			if (pageData.isSuccess()) {
				if (refresh) {
					message.what = 2;
				} else {
					message.what = 1;
				}
				message.obj = pageData;
			} else {
				message.what = -1;
				message.obj = pageData.getMessage();
			}

		} catch (AppException exception) {
			exception.printStackTrace();
			message.what = -2;
			message.obj = exception;
		}
		message.sendToTarget();
	}
}
