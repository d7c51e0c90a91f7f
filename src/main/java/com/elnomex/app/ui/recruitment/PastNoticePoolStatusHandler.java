/*
 * Shows the outcome of a status change reported through the handler the past-notice adapter is
 * given: 1 shows a success toast and broadcasts a local reload action, -1 shows obj as a toast, -2
 * lets the AppException in obj show its own error, and other codes are ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;

final class PastNoticePoolStatusHandler extends Handler {

	private final PastNoticePoolFragment fragment;

	PastNoticePoolStatusHandler(PastNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		if (msg.what == 1) {
			com.elnomex.app.util.Navigator.showToast(fragment.activity, "状态改变成功");
			
			LocalBroadcastManager.getInstance(fragment.activity)
			.sendBroadcast(new Intent("com.mrjob.broadcast.NOTICEPOOL_RELODATA"));
			
		} else if (msg.what == -1) {
			com.elnomex.app.util.Navigator.showToast(fragment.activity, msg.obj + "");
		} else if (msg.what == -2) {
				((AppException) msg.obj).showError(fragment.activity);
		}
    }
}
