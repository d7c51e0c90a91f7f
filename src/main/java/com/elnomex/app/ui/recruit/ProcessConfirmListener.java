/*
 * Confirming shows the fragment's progress dialog if one exists and queues this object on
 * AppContext.executor. run then calls updateApplyLog with status 3 and reports to
 * fragment.handler: 4 with the result on success, -1 with the server message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruit;

import android.content.DialogInterface;
import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Confirm button of the refuse dialog: sends reply 3 (refused) for the application on the shared
 * executor; success posts 4.
 */
final class ProcessConfirmListener implements DialogInterface.OnClickListener, Runnable {
	final ReceiveFragment fragment;
	private final String talentNo;
	private final String applylogNo;

	/**
	 * The talent and application ids are fixed when the listener is built. A later change of the
	 * selected row does not change which application is refused.
	 */
	ProcessConfirmListener(ReceiveFragment fragment, String talentNo, String applylogNo) {
		this.fragment = fragment;
		this.talentNo = talentNo;
		this.applylogNo = applylogNo;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (this.fragment.progressDialog != null) {
			this.fragment.progressDialog.setMessage("正在处理中");
			this.fragment.progressDialog.show();
		}
		AppContext.executor.submit(this);
	}

	public void run() {
		Message message = Message.obtain(fragment.handler);
		try {
			BaseResult result = fragment.appContext.updateApplyLog(talentNo, 3, applylogNo);
			if (result.isSuccess()) {
				message.what = 4;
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
