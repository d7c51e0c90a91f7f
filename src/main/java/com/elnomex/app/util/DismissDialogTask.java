/*
 * Closes the updater's download dialog; the downloader runs it on the UI thread when the APK
 * already exists.
 */
package com.elnomex.app.util;

final class DismissDialogTask implements Runnable {

	DismissDialogTask(final UpdateDownloader downloader) {
		super();
		this.downloader = downloader;
	}

	final UpdateDownloader downloader;

	@Override
	public final void run() {
		downloader.updater.downloadDialog.dismiss();
	}

}
