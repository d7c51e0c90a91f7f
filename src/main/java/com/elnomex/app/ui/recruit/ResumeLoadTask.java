package com.elnomex.app.ui.recruit;

import com.elnomex.app.ui.Main;

/**
 * Retry action: logs out through Main if the session is gone, otherwise reloads the list.
 */
final class ResumeLoadTask implements Runnable {
	final ReceiveFragment fragment;

	ResumeLoadTask(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// Without a login the activity is cast to Main, so it must be one.
		if (!this.fragment.appContext.isLogin()) {
			((Main) this.fragment.activity).logout();
			return;
		}
		this.fragment.reloadList();
	}
}
