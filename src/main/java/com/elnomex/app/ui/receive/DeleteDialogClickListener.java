package com.elnomex.app.ui.receive;

import android.content.DialogInterface;

import com.elnomex.app.company.AppContext;

/**
 * Runs the confirmed delete off the main thread and shows a "deleting" dialog meanwhile.
 */
final class DeleteDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final SessionItemListener owner;
	private final String sessionId;

	DeleteDialogClickListener(final SessionItemListener owner,
			final String sessionId) {
		this.owner = owner;
		this.sessionId = sessionId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final SessionListActivity activity = owner.activity;
		// With no sessions loaded there is nothing to delete, and no dialog appears.
		if (activity.sessionData == null || activity.sessionData.size() == 0) {
			return;
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.setMessage("正在删除");
			activity.loadingDialog.show();
		}	
		AppContext.executor.submit(
				new DeleteSessionTask(activity, sessionId));
	}

}
