/*
 * Turns version-check messages into UI actions: what 1 carries a VersionInfo, 0 a server message,
 * -1 an AppException. A result may close the checking progress dialog, then open the update
 * dialog, call showErrorDialog(0), show a toast or show the exception's error. With showMessages
 * false, only a newer version produces anything visible.
 */
package com.elnomex.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.VersionInfo;

final class UpdateHandler extends Handler {

	private final boolean showMessages;
	private final Context context;

	UpdateHandler(final UpdateManager updater, final boolean showMessages, final Context context) {
		super();
		this.updater = updater;
		this.showMessages = showMessages;
		this.context = context;
	}

	final UpdateManager updater;

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 1) {
			// 隐藏正在检查更新的提示对话框
			if (updater.progressDialog == null || updater.progressDialog.isShowing()) {
				if (showMessages && updater.progressDialog != null) {
					updater.progressDialog.dismiss();
					updater.dismissProgress();
				}
				if (msg.what == 1) {
					updater.versionInfo = (VersionInfo) msg.obj;
					if (updater.versionInfo != null) {
						// 版本判断
						boolean needUpdate = 1 == Validator.compareVersions(
								updater.versionInfo.getVersionCode(), updater.currentVersion);
						if (needUpdate) {
							// These are stored on the updater before the dialog opens; the
							// downloader later reads downloadUrl from there.
							updater.downloadUrl = updater.versionInfo.getUrl();
							updater.content = updater.versionInfo.getContent();
							updater.enforce = updater.versionInfo.isEnforce();
							updater.showUpdateDialog();
						} else {
							if (this.showMessages) {
								updater.showErrorDialog(0);
							}
						}
					}
				} else {
					if (showMessages) {
						updater.showErrorDialog(1);
					}
				}
			}
		} else if (msg.what == 0) {
			String errMsg = "" + msg.obj;
			if (updater.progressDialog == null || updater.progressDialog.isShowing()) {
				if (showMessages && updater.progressDialog != null) {
					updater.progressDialog.dismiss();
					updater.dismissProgress();
				}
				if (showMessages) {
					Navigator.showToast(this.context, errMsg);
				}
			}
		} else if (msg.what == -1) {
			if (showMessages && updater.progressDialog != null) {
				updater.progressDialog.dismiss();
				updater.dismissProgress();
			}
			if (showMessages) {
				((AppException) msg.obj).showError(this.context);
			}
		}
	}

}
