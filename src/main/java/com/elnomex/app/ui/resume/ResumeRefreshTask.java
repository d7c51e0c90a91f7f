/*
 * Runnable wrapper that calls the activity's onLoginSucceeded when run.
 */
package com.elnomex.app.ui.resume;

final class ResumeRefreshTask implements Runnable {
	final ResumeActivity activity;
	
	ResumeRefreshTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.onLoginSucceeded();
	}
}
