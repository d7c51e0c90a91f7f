package com.elnomex.app.ui.receive;

/**
 * Marks a session read on the server off the UI thread (reading its first page clears its unread
 * count there); a failure is only logged.
 */
final class SessionReadTask implements Runnable {

	final SessionListActivity activity;
	private final String sessionNo;

	SessionReadTask(final SessionListActivity activity, final String sessionNo) {
		this.activity = activity;
		this.sessionNo = sessionNo;
	}

	@Override
	public final void run() {
		try {
			// Only page 1 is requested, and the returned history is not used.
			activity.appContext.getChatHistory(1, sessionNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
