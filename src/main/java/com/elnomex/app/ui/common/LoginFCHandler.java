/*
 * Main-thread handler for LoginFCThread's messages. Unlike the other screens' handlers, it uses 1
 * for success, 0 for refusal and -1 for an exception.
 */
package com.elnomex.app.ui.common;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.Navigator;

final class LoginFCHandler extends Handler {
	
	final LoginFCActivity activity;
	LoginFCHandler(LoginFCActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// On success the LoginInfo is stored before result 101 is set and the screen finishes,
			// so the caller finds the login already saved.
			LoginInfo loginInfo = (LoginInfo) msg.obj;
			activity.appContext.saveLoginInfo(loginInfo);
			Navigator.showToast(activity, "登录成功");
			activity.setResult(101);
			activity.loadingDialog.dismiss();
			activity.finish();
		} else if (msg.what == 0) {
			activity.loadingDialog.dismiss();
			Navigator.showToast(activity,
					msg.obj + "");
		} else if (msg.what == -1) {
			activity.loadingDialog.dismiss();
			AppException exception = (AppException) msg.obj;
			exception.showError(activity);
		}
		// The button label is reset after every message, whichever branch ran.
		activity.loginButton.setText("登录");
	}

}
