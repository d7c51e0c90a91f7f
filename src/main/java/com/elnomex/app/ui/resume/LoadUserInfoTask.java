/*
 * Stores the app context's fair result in the activity and copies its address into interviewNo. It
 * sends no message, and an AppException from getFairResult leaves both fields as they were.
 */
package com.elnomex.app.ui.resume;

import com.elnomex.app.company.AppException;

final class LoadUserInfoTask implements Runnable {
	final ResumeActivity activity;
	
	LoadUserInfoTask(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			activity.fairResult = activity.appContext.getFairResult();
			activity.interviewNo = activity.fairResult.getAddress();
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}
