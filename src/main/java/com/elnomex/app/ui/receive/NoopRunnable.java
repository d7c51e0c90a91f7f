package com.elnomex.app.ui.receive;

/**
 * Retry action that does nothing at all.
 */
final class NoopRunnable implements Runnable {

	final SessionListActivity activity;

	NoopRunnable(final SessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
