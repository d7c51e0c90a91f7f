/*
 * Fetches the resume for the fragment's talent number and description on a worker thread and posts
 * exactly one message: what 1 with the resume, -1 with the server's message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.resume.Resume;

final class LoadResumeThread extends Thread {
	LoadResumeThread(ResumePreviewFragment fragment) {
		this.fragment = fragment;
	}

	final ResumePreviewFragment fragment;

	public final void run() {
		Message msg = Message.obtain(fragment.messageHandler);
		try {
			Resume resume = this.fragment.appContext.getResume(this.fragment.talentNo, this.fragment.talentDes, "");
			if (resume.isSuccess()) {
				msg.what = 1;
				msg.obj = resume;
			} else {
				msg.what = -1;
				msg.obj = resume.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
