package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

/**
 * Asks the server whether this talent's contact details may be viewed. The message is always sent,
 * but when the check fails or is refused, what stays 0 and the handler ignores it.
 */
final class CheckContactThread extends Thread {
	CheckContactThread(ResumePreviewFragment fragment) {
		this.fragment = fragment;
	}

	final ResumePreviewFragment fragment;

	public final void run() {
		Message msg = Message.obtain(fragment.messageHandler);
		try {
			SendStatus status = this.fragment.appContext.checkResume(this.fragment.talentNo);
			if (status.isSuccess() && status.getAllowed()) {
				msg.what = 3;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
