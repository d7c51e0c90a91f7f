package com.elnomex.app.util;

import android.view.View;

/**
 * "Update now" button of the update dialog: starts the download.
 */
final class DownloadClickListener implements View.OnClickListener {

	DownloadClickListener(final UpdateManager updater) {
		super();
		this.updater = updater;
	}

	final UpdateManager updater;

	@Override
	public final void onClick(final View view) {
		// The offer dialog closes before downloadApk opens its own download dialog.
		updater.updateDialog.dismiss();
		updater.downloadApk();
	}

}
