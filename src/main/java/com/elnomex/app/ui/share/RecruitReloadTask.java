/*
 * Retry action for the fragment's loading view; it reruns loadRecruit.
 */
package com.elnomex.app.ui.share;

final class RecruitReloadTask implements Runnable {
	final RecruitDetailFragment fragment;
	
	RecruitReloadTask(RecruitDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment.loadRecruit();
	}
}
