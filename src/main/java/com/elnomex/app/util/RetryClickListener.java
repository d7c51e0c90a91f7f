/*
 * Handles a click by starting a new version check through the shared updater's checkUpdate.
 */
package com.elnomex.app.util;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	RetryClickListener(final UpdateManager updater) {
		super();
		this.updater = updater;
	}

	final UpdateManager updater;

	@Override
	public final void onClick(final View view) {
		updater.checkUpdate();
	}

}
