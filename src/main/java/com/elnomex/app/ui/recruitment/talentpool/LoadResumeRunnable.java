/*
 * Retry action that onCreateView sets on the loading view; running it restarts the resume load.
 */
package com.elnomex.app.ui.recruitment.talentpool;

final class LoadResumeRunnable implements Runnable {
	LoadResumeRunnable(final ResumePreviewFragment fragment) {
		this.fragment = fragment;
	}

	final ResumePreviewFragment fragment;

	@Override
	public void run() {
		this.fragment.loadResume();
	}
}
