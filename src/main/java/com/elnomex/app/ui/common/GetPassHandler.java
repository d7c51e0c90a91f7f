/*
 * Main-thread handler for password recovery that dismisses the loading dialog and reports the
 * outcome of GetPassThread.
 */
package com.elnomex.app.ui.common;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class GetPassHandler extends Handler {
	final GetPassActivity activity;
	GetPassHandler(GetPassActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// Success here needs exactly 1. The toast is chosen from the static recoverMethod: 1 for
		// email, 2 for phone. Any other value dismisses the dialog without a toast.
		if (msg.what == 1) {
			if (GetPassActivity.recoverMethod == 1)
				Navigator.showToast(activity, "密码已发到您的注册邮箱");
			else if (GetPassActivity.recoverMethod == 2)
				Navigator.showToast(activity, "密码已发到您的注册手机号");

			activity.loadingDialog.dismiss();
		} else if (msg.what == -1) {
			activity.loadingDialog.dismiss();
			Navigator.showToast(activity, msg.obj + "");
		} else if (msg.what == -2) {
			activity.loadingDialog.dismiss();
			AppException appException = (AppException) msg.obj;
			appException.showError(activity);
		}
	}

}
