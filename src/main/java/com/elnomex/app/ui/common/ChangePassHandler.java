package com.elnomex.app.ui.common;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class ChangePassHandler extends Handler {
	final ChangePassActivity activity;
	ChangePassHandler(ChangePassActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// Any non-negative code counts as success, and the thread posts 1. Stored login info is
		// cleared and result code 12 is returned, so the caller can require a fresh login.
		if (msg.what >= 0) {
			Navigator.showToast(activity.appContext, "修改密码成功,请重新登录");
			activity.appContext.clearLoginInfo();
			activity.loadingDialog.dismiss();
			activity.setResult(12);
			activity.finish();
		} else if (msg.what == -1) {
			Navigator.showToast(activity, msg.obj + "");
			activity.loadingDialog.dismiss();
		} else if (msg.what == -2) {
			activity.loadingDialog.dismiss();
			AppException appException = (AppException) msg.obj;
			appException.showError(activity);
		}
	}

}
