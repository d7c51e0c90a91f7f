package com.elnomex.app.ui.receive;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

/**
 * Gets the results of a delete. On success it reloads every loaded row; on failure it closes the
 * dialog and reports the error.
 */
final class SessionHandler extends Handler {

	final SessionListActivity activity;

	SessionHandler(final SessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		// The reload uses roundedCount so every row already shown stays in place.
		if (message.what == 1) {
			activity.loadSessions(activity.roundedCount(), 1, true);
		} else if (message.what == -1) {
			activity.loadingDialog.dismiss();
			Navigator.showToast((Context) activity, "" + message.obj);
		} else if (message.what == -2) {
			activity.loadingDialog.dismiss();
			((AppException) message.obj).showError(activity);
		}
	}
}
