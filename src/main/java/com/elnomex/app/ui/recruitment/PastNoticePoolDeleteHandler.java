/*
 * Shows the outcome of deleting a past notice: 0 refreshes the adapter and shows a success toast,
 * -1 shows obj as a toast, -2 lets the AppException in obj show its own error, and other codes are
 * ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;

final class PastNoticePoolDeleteHandler extends Handler {

	private final PastNoticePoolFragment fragment;

	PastNoticePoolDeleteHandler(PastNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg){
		if(msg.what == 0){
			fragment.adapter.notifyDataSetChanged();
            com.elnomex.app.util.Navigator.showToast(fragment.activity, "删除成功");
        } else if(msg.what == -1){
            com.elnomex.app.util.Navigator.showToast(fragment.activity, msg.obj + "");
        } else if (msg.what == -2) {
        	((AppException)msg.obj).showError(fragment.activity);
        }
	}
}
