/*
 * Confirming shows the fragment's progress dialog if one exists and queues this same object on
 * AppContext.executor. run then does the delete on that thread and reports through
 * fragment.handler: 3 with the result on success, -1 with the server's message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruit;

import android.content.DialogInterface;
import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Confirm button of the delete dialog: deletes the application at the fragment's
 * selectedPosition on the shared executor; success posts 3 (reload).
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener, Runnable {
	final ReceiveFragment fragment;

	DeleteConfirmListener(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (this.fragment.progressDialog != null) {
			this.fragment.progressDialog.setMessage("正在删除");
			this.fragment.progressDialog.show();
		}
		AppContext.executor.submit(this);
	}

	public void run() {
		Message message = Message.obtain(fragment.handler);
		try {
			// The row is looked up when the task runs, not when the dialog was confirmed, so
			// selectedPosition must still point at the chosen row.
			String applylogNo = fragment.talentPage.getItem(fragment.selectedPosition).getApplylogNo();
			BaseResult result = fragment.appContext.deleteReceivedResume(applylogNo);
			if (result.isSuccess()) {
				message.what = 3;
				message.obj = result;
			} else {
				message.what = -1;
				message.obj = result.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -2;
			message.obj = e;
		}
		message.sendToTarget();
	}
}
