/*
 * Receives the result of AppContext.loginChat. Success and failure are only logged, the error code
 * and message are dropped, and progress is ignored.
 */
package com.elnomex.app.company;

import android.util.Log;

import com.easemob.EMCallBack;

final class LoginCallback implements EMCallBack {

	final AppContext context;

	LoginCallback(AppContext ctx) {
		context = ctx;
	}

	@Override
	public final void onSuccess() {
		Log.i("chatdev", "登陆成功");
	}

	@Override
	public final void onProgress(int progress, String status) {
	}

	@Override
	public final void onError(int code, String message) {
		Log.i("chatdev", "登陆失败");
	}
}
