/*
 * Fetches the resume for talentNo and resumeNo, passing an empty string as the middle argument. It
 * posts 1 with the model, -1 with its message, or -2 with the AppException to uiHandler.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.resume.Resume;

final class LoadResumeTask implements Runnable {
	final ResumeActivity activity;
	
	LoadResumeTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = Message.obtain(activity.uiHandler);
		try {
			Resume model = activity.appContext.getResume(activity.talentNo,"",activity.resumeNo);
			if (model.isSuccess()) {
				msg.what = 1;
				msg.obj = model;
			} else {
				msg.what = -1;
				msg.obj = model.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
