/*
 * Retry action that fillDetails sets on the loading view; running it calls loadResume again.
 */
package com.elnomex.app.ui.recruitment.talentpool;

final class RetryLoadRunnable implements Runnable {
	RetryLoadRunnable(ResumePreviewFragment fragment) {
		this.fragment = fragment;
	}

	final ResumePreviewFragment fragment;

	@Override
	public final void run() {
		this.fragment.loadResume();
	}
}
