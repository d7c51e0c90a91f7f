/*
 * Main-thread handler that closes the feedback screen when FeedbackThread reports success, and
 * keeps the screen open on failure. On failure it shows either the server message (-1) or the
 * AppException's error (-2).
 */
package com.elnomex.app.ui.common;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class FeedbackHandler extends Handler {
	final FeedbackActivity activity;
	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// Any non-negative code is treated as success; the thread posts 1.
		if (msg.what >= 0) {
			Navigator.showToast(activity, "反馈成功,感谢您的反馈!");
			activity.loadingDialog.dismiss();
			activity.finish();
		} else if (msg.what == -1) {
			Navigator.showToast(activity, msg.obj + "");
			activity.loadingDialog.dismiss();
		} else if (msg.what == -2) {
			activity.loadingDialog.dismiss();
			AppException exception = (AppException) msg.obj;
			exception.showError(activity);
		}
	}

}
